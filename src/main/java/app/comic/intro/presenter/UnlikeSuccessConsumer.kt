/*
 * Handles the remove-like result: true clears the favorite flag, broadcasts the comic on the like
 * subject and calls updateLikeState with true, as the like path does; false changes nothing.
 */
package app.comic.intro.presenter

import com.tormetra.app.AppApplication
import io.reactivex.functions.Consumer

class UnlikeSuccessConsumer(private val action: RemoveLikeAction) : Consumer<Any> {

    override fun accept(data: Any) {
        val retData = data as Boolean
        if (retData) {
            action.presenter.introModel.firstComic.isFavorite = false
            AppApplication.comicLikeSubject.onNext(action.presenter.introModel.firstComic)
            action.presenter.updateLikeState(retData)
        }
    }
}
