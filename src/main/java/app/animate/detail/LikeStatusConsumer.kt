/*
 * Pushes each emitted AnimateBean to the fragment's view to refresh the like button; any other
 * item type fails the cast.
 */
package app.animate.detail

import com.tormetra.model.bean.AnimateBean

import io.reactivex.functions.Consumer

class LikeStatusConsumer(private val holder: RefreshCaptureHolder): Consumer<Any> {

    override fun accept(t: Any) {
        holder.fragment.view().updateLikeButton(t as AnimateBean)
    }

}
