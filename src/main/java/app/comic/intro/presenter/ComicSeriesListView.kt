/*
 * Contract for the series list presenter, tied to a ComicIntroView2 lifecycle, that replaces or
 * clears the series, content and recommendation lists.
 */
package app.comic.intro.presenter

import app.base.ViewLifecycle
import com.tormetra.model.bean.ComicBean
import java.util.ArrayList

interface ComicSeriesListView : ViewLifecycle<ComicIntroView2> {

    fun updateSeriesList(seriesList: List<ComicBean>)

    fun updateContentList(contentList: ArrayList<ComicBean>)

    fun updateSeriesAndRecommend(seriesList: ArrayList<ComicBean>, recommendList: ArrayList<ComicBean>)

    fun clearSeriesList()
}
