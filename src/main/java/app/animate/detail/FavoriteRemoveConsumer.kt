/*
 * Success handler for RemoveLikeAction: a true result clears the loaded animate's favorite flag
 * and broadcasts it; false changes nothing.
 */
package app.animate.detail

import com.tormetra.app.AppApplication

import io.reactivex.functions.Consumer

class FavoriteRemoveConsumer(private val action: RemoveLikeAction): Consumer<Any> {

    override fun accept(t: Any) {
        if (t as Boolean) {
            action.viewModel.data.animate().favorite =
                false

            // Emitted after the flag is cleared, so listeners see favorite as false.
            AppApplication.animateLikeSubject.onNext(
                action.viewModel.data.animate()
            )
        }
    }

}
