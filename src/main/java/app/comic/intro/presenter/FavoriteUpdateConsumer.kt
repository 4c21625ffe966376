/*
 * When the emitted comic has the same id as the view model's first series comic, copies its
 * favorite status there and refreshes the like button. Updates for other comics are ignored.
 */
package app.comic.intro.presenter

import com.tormetra.model.bean.ComicBean
import io.reactivex.functions.Consumer

class FavoriteUpdateConsumer(that: ComicDetailViewModel) : Consumer<ComicBean> {

    private val that = that

    override fun accept(it: ComicBean) {
        it.apply {
            val currentId = comicId
            val favoriteStatus = isFavorite
            that.apply {
                // Calls firstComic, which throws if seriesList is still empty.
                when (model.firstComic().comicId == currentId) {
                    true -> {
                        model.firstComic().isFavorite = favoriteStatus
                        mView.setupLikeButton(model.firstComic())
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
