/*
 * Stores and shows the inverse of the emitted Boolean. For example, true from remove-like leaves
 * the comic unfavorited and the like button off.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

class RemoveLikeResultConsumer(
    private val job: RemoveLikeJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        val favorite = t as Boolean
        job.presenter.comicState.comic.setFavorite(!favorite)
        job.presenter.baseView.onSetupLikeButton(!favorite)
    }
}
