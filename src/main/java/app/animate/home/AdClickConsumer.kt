/*
 * Sends a tapped ad, given as a pair of the ad entity and its banner position, to a view action
 * chosen by the bean's method string. Most branches read destn as a page index, keyword, animate
 * id or URL. Unmatched method strings do nothing.
 */
package app.animate.home

import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.entity.AdEntity
import io.reactivex.functions.Consumer
import app.util.AppVersionUtil

class AdClickConsumer(private val adClick: RefreshCaptureHolder) : Consumer<Pair<AdEntity, Int>> {
    override fun accept(t: Pair<AdEntity, Int>) {
        val bean = t.first.bean
        // bean.method is the ad's action code
        when (bean.method) {
            "1" -> with(adClick.adClick) {
                // The third line formats a resource id with two arguments: a fixed version string
                // and the build version code.
                view.intentMail(
                    context.getString(R.string.mail_address),
                    context.getString(R.string.mail_subject),
                    context.getString(2131689886, "1.2.2-401(401)", AppVersionUtil.buildVersionCode(StringBuilder()))
                )
            }
            "2" -> {
                // destn must be non-null and a decimal integer, or `!!` or parseInt throws out of
                // accept.
                val page = Integer.parseInt(bean.destn!!)
                adClick.adClick.view.switchMainViewPager(page)
            }
            "3", "4" -> {
                // Both "3" and "4" use destn unchanged as the search keyword.
                val keyword = bean.destn!!
                adClick.adClick.view.launchSearchActivity(keyword)
            }
            "6" -> {
                val animateId = Integer.parseInt(bean.destn!!)
                // Only the id is set, so the detail fragment gets no other fields from the ad.
                val animateBean = AnimateBean().apply { id = animateId }
                adClick.adClick.view.launchAnimateDetailFragment(animateBean)
            }
            "8" -> {
                val url = bean.destn!!
                adClick.adClick.view.openBrowser(url)
                // One fixed title skips the event. Other titles send the prefix plus t.second, so
                // position 2 yields the prefix followed by "2".
                if (bean.title != "扶老二") {
                    AppApplication.instance.eventManager.sendBannerClickEvent("輪播位-" + t.second)
                }
            }
            "9" -> adClick.adClick.handleSpecialAd()
            "10" -> {
                AppApplication.instance.eventManager.sendPurchaseEntryEvent("首頁輪播位")
                adClick.adClick.view.launchPurchaseView()
            }
        }
    }
}
