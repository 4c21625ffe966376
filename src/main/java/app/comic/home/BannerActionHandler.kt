/*
 * Handles a banner tap that arrives as a pair of the tapped AdEntity and its position. The bean's
 * method code picks the action: a mail intent, a category switch, a search, a comic intro, a
 * browser link, a share or the purchase screen. Codes not listed do nothing. Every action goes
 * through the observer's presenter or its view.
 */
package app.comic.home

import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.AdEntity
import app.util.AppVersionUtil
import io.reactivex.functions.Consumer

class BannerActionHandler(private val observer: BannerClickObserver) : Consumer<Pair<*, *>> {
    override fun accept(pair: Pair<*, *>) {
        // The first element of the pair must be an AdEntity, or the cast throws.
        val bean = (pair.first as AdEntity).bean

        when (bean.method) {
            "1" -> {
                observer.presenter.mView.intentMail(observer.presenter.context.getString(R.string.mail_address),
                        observer.presenter.context.getString(R.string.mail_subject),
                        observer.presenter.context.getString(R.string.mail_content,
                                "1.2.2-401(401)",
                                AppVersionUtil.versionCode(StringBuilder())))
            }
            "2" -> {
                // destn must be non-null and numeric here and in code 5, or `!!` or parseInt
                // throws.
                observer.presenter.mView.switchComicCategory(Integer.parseInt(bean.destn!!))
            }
            "3", "4" -> {
                observer.presenter.mView.launchSearchActivity(bean.destn!!)
            }
            "5" -> {
                val comicBean = ComicBean()
                comicBean.comicId = Integer.parseInt(bean.destn!!)
                observer.presenter.mView.launchComicIntro(comicBean)
            }
            "8" -> {
                observer.presenter.mView.openBrowser(bean.destn!!)
                // Only the browser branch logs a click, and it skips the log for one fixed title;
                // the pair's second element must be a Number, since it is read as the banner
                // position.
                if (bean.title != "扶老二") {
                    AppApplication.instance.eventManager.logBannerClick(AppVersionUtil.append("輪播位-").append((pair.second as Number).toInt()).toString())
                }
            }
            "9" -> {
                observer.presenter.showShare()
            }
            "10" -> {
                AppApplication.instance.eventManager.logPurchaseEntry("首頁輪播位")
                observer.presenter.mView.launchPurchaseView()
            }
        }
    }
}
