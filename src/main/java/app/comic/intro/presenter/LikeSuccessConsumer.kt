/*
 * Handles the add-like result: true marks the loaded comic as favorite, broadcasts it on the
 * app-wide like subject and updates the like state; false changes nothing.
 */
package app.comic.intro.presenter

import com.tormetra.app.AppApplication
import io.reactivex.functions.Consumer

class LikeSuccessConsumer(private val action: AddLikeAction) : Consumer<Any> {

    override fun accept(data: Any) {
        val retData = data as Boolean
        if (retData) {
            action.presenter.introModel.firstComic.isFavorite = true
            AppApplication.comicLikeSubject.onNext(action.presenter.introModel.firstComic)
            action.presenter.updateLikeState(retData)
        }
    }
}
