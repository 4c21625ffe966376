/*
 * On each comic load, updates the view model's comic data, then resets the read button and pushes
 * contentList to the series list. The emitted value itself is unused.
 */
package app.comic.intro.presenter

import com.tormetra.model.bean.ComicBean
import io.reactivex.functions.Consumer

class ComicLoadedConsumer(that: ComicDetailViewModel) : Consumer<ComicBean> {

    private val that = that

    override fun accept(it: ComicBean?) {
        that.apply {
            updateComicData()
            mView.initReadButton(getReadButtonState())
            mView.updateSeriesList(model.contentList)
        }
    }
}
