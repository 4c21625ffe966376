package app.comic.info.rx

import n0.b.p.c_2

class RemoveLikeResultConsumer(
    private val job: RemoveLikeJob
) : c_2<Any> {
    override fun accept(t: Any) {
        val favorite = t as Boolean
        // The emitted Boolean is inverted, so true leaves the comic unfavorited.
        job.presenter.comicState.comic.setFavorite(!favorite)
        job.presenter.baseView.onSetupLikeButton(!favorite)
    }
}
