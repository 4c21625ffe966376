/*
 * This is the view contract the comic home presenter drives. It extends the banner view for
 * AdEntity items and declares section building, navigation, intent and dialog calls.
 * BannerActionHandler, PurchaseClickConsumer and ShareUpdateConsumer call into it.
 */
package app.comic.home

import android.view.View
import app.base.BaseView
import app.home.HomeMenuView
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.entity.AdEntity
import java.util.ArrayList

interface ComicHomeView2 : BaseView, BannerView<AdEntity> {
    fun onTabSelectedEvent(index: Int)
    fun createComicHomeSection(sectionIndex: Int, sectionContents: ArrayList<SectionContentBean>, onClickSectionListener: ComicHomeSection.OnClickSectionListener)
    fun createMenuSection(onClickMenuListener: HomeMenuView.OnClickMenuListener)
    /**
     * entity is a SectionEntity, such as the Preview or Full variant built by
     * ComicHomePresenter3.createSection.
     */
    fun updateSectionContent(sectionIndex: Int, entity: SectionEntity)
    fun setContinuedEvent(uriString: String, clickListener: View.OnClickListener)
    fun removeAllFormView()
    fun updateBuyIcon()
    fun notifyDataSetChangedFormView()
    fun launchSearchActivity(keyword: String)
    fun launchRecommendList(comicId: Int)
    fun launchComicCategory()
    /**
     * Receives the banner's destn parsed as an integer.
     */
    fun switchComicCategory(position: Int)
    fun launchComicRank(sectionId: Int)
    fun launchComicEnd()
    fun launchComicNew(sectionId: Int)
    /**
     * The banner handler passes a ComicBean whose only set field is comicId.
     */
    fun launchComicIntro(comicBean: ComicBean)
    fun launchComicSerial()
    fun launchBindMobile()
    fun launchPurchaseView()
    fun launchDownloadPage(accessKey: String)
    fun intentMail(address: String, subject: String, body: String)
    fun intentShare(subject: String, text: String, imageUris: List<String>)
    fun openBrowser(url: String)
    fun showRefreshLoading(isInterrupt: Boolean)
    /**
     * The wording may be null; it comes straight from the app config's share settings.
     */
    fun showShareUpdateDialog(successWording: String?)
}
