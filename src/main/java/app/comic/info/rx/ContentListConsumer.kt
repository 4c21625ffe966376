/*
 * Ignores the emitted value and sends the view the presenter's current comicList, each comic
 * wrapped in a ComicEntity with the fixed arguments 9, 0 and false.
 */
package app.comic.info.rx

import com.tormetra.model.entity.ComicEntity
import io.reactivex.functions.Consumer

// Content List

class ContentListConsumer(
    private val job: LoadContentListJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        job.presenter.baseView.updateContentListData(
            job.presenter.comicModel.comicList.map { comic -> ComicEntity(comic, 9, 0, false) }
        )
    }
}
