/*
 * Treats the Boolean from the add-like request as the new favorite state, stores it on the comic
 * and sets the like button to match.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

// Favorite

class FavoriteResultConsumer(
    private val presenter: AddLikeJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        val favorite = t as Boolean
        presenter.presenter.comicState.comic.setFavorite(favorite)
        presenter.presenter.baseView.onSetupLikeButton(favorite)
    }
}
