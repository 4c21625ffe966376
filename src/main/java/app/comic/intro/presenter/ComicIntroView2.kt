/*
 * Lists the callbacks a presenter uses to drive the comic intro screen. They wire item click
 * listeners and show an ad. They push series and recommendation entities into lists. They also
 * route to the detail, reader, mail, browser, VIP purchase and share dialog screens, so the
 * presenter never touches Android views directly.
 */
package app.comic.intro.presenter

import com.tormetra.activity.comic.intro.ComicSeriesFragment
import com.tormetra.activity.comic.reader.model.Chapter
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicEntity
import app.base.BaseContractView
import java.util.ArrayList

interface ComicIntroView2 : BaseContractView {

    fun setCommonItemClickListener(listener: ComicSeriesFragment.ClickListener)

    fun setContentItemClickListener(listener: ComicSeriesFragment.ClickListener)

    fun setAdvertImage(ad: AdBean)

    fun updateCommonListData(seriesList: List<ComicEntity>)

    fun updateContentListData(recommendList: List<ComicEntity>)

    fun launchComicDetailFragment(comicBean: ComicBean)

    fun intentMail(from: String, to: String, content: String)

    fun openBrowserLink(url: String)

    /**
     * Takes both the comic to open and its series entry, along with the chapter list the reader
     * works through.
     */
    fun launchReaderActivity(comic: ComicBean, seriesComic: ComicBean, chapterList: ArrayList<Chapter>)

    fun launchVipPurchase()

    fun showShareVipDialog(successWording: String)
}
