/*
 * Holds the comic intro screen's shared state: series, content, recommendation and history lists,
 * two optional ads, the current comic, and two fixed tabs whose titles come from string resources.
 */
package app.comic.intro.presenter

import android.content.Context
import app.base.AppPreferences
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.TabBean

class ComicIntroModel(context: Context) : AppPreferences(context) {

    val seriesList = ArrayList<ComicBean>()
    var contentList = ArrayList<ComicBean>()
    val recommendList = ArrayList<ComicBean>()
    val historyList = ArrayList<ComicBean>()
    var advertBean: AdBean? = null
    var secondAdBean: AdBean? = null

    var currentComic = ComicBean()
    val tabs: List<TabBean> = listOf(
        // series list tab title
        TabBean(context.getString(2131689618), typeId = 0),
        // information tab title
        TabBean(context.getString(2131689616), typeId = 1)
    )

    /**
     * Throws NoSuchElementException when seriesList is empty, so callers need the series loaded
     * first.
     */
    fun firstComic() = seriesList.first()
}
