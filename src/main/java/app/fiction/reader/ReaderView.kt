package app.fiction.reader

import app.base.BaseContractView
import com.tormetra.activity.fiction.reader.page.ContentTextView
import app.tags.TagListAdapter
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.FictionBean

/**
 * Interface representing the View contract for the Reader screen.
 *
 * It defines UI-related callbacks that should be implemented
 * by activities or fragments displaying fiction content.
 *
 * Provides:
 * - Content rendering callbacks
 * - Navigation actions
 * - Reader settings management
 * - Share and feedback functionalities
 * - Ad display integration
 */
interface ReaderView : BaseContractView {
    /**
     * Called when the fiction content has finished loading.
     */
    fun contentLoadFinish(fiction: FictionBean)

    /**
     * Retrieves the TextView used for displaying fiction content.
     */
    fun getContentTextView(): ContentTextView

    /**
     * Initializes and sets up the tag adapter for tag-related operations.
     *
     * @param tagList A list of tags associated with the fiction.
     * @param listener A listener for handling tag click events.
     */
    fun initTagAdapter(tagList: MutableList<String>, listener: TagListAdapter.OnItemClickListener)

    /**
     * Switches the night mode on or off.
     */
    fun switchNightMode(settings: Boolean)

    /**
     * Receives an int mode; ReaderSettings.readMode defaults to 1.
     */
    fun switchReadMode(settings: Int)

    /**
     * Gets readLang after ChineseConvertConsumer toggles it between 0 and 1; 0 goes with the T2S
     * conversion.
     */
    fun switchReadLang(settings: Int)

    /**
     * Updates the displayed fiction content.
     */
    fun upContent()

    /**
     * Sets the advert image.
     */
    fun setAdvertImage(advert: AdBean)

    fun setBannerAd()

    fun setBannerAd(rect: AdModeDataBean)

    fun showGestureHint(pageMode: Int)

    fun showShareUpdateDialog(wording: String)

    fun updateTextSize()

    fun launchVipPurchase()

    /**
     * The like consumers set the bean's favorite flag before calling this, so the new state can be
     * read from the bean.
     */
    fun switchFavoriteState(fiction: FictionBean)

    /**
     * url may be null, and implementations must accept that.
     */
    fun openBrowserLink(url: String?)

    fun intentMail(email: String, subject: String, content: String)

    /**
     * packageName may be null; ShareClickConsumer passes the configured share_devices list.
     */
    fun intentSharing(title: String, text: String, packageName: List<String>?)

    fun launchSearchActivity(title: String)
}
