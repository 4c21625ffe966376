/*
 * Success handler for AddLikeAction: a true result marks the loaded animate as favorite and
 * broadcasts it; false changes nothing.
 */
package app.animate.detail

import com.tormetra.app.AppApplication

import io.reactivex.functions.Consumer

class AddFavoriteConsumer(private val action: AddLikeAction): Consumer<Any> {

    override fun accept(t: Any) {
        if (t as Boolean) {
            action.viewModel.data.animate().favorite =
                true

            // Emitted after the flag is set, so listeners receive the animate with favorite
            // already true.
            AppApplication.animateLikeSubject.onNext(
                action.viewModel.data.animate()
            )
        }
    }

}
