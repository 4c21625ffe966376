package app.comic.info.rx

import n0.b.p.c_2

// Favorite

class FavoriteResultConsumer(
    private val presenter: AddLikeJob
) : c_2<Any> {
    override fun accept(t: Any) {
        val favorite = t as Boolean
        // The result is stored and shown as is, unlike the remove path.
        presenter.presenter.comicState.comic.setFavorite(favorite)
        presenter.presenter.baseView.onSetupLikeButton(favorite)
    }
}
