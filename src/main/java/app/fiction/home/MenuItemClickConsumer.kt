/*
 * Handles a click on a home carousel entry, given a pair whose first item is an ad entry and whose
 * second is a number read only by the link branch. The entry's method code picks the action, which
 * runs through the holder's presenter or its view; codes not listed fall through with no action.
 */
package app.fiction.home

import app.util.AppVersionUtil as CommonUtil
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.entity.AdEntity
import io.reactivex.functions.Consumer

class MenuItemClickConsumer(private val holder: HomeClickContext) : Consumer<Any> {

    override fun accept(any: Any) {
        // Any input that is not a Pair, or whose first item is not an AdEntity, throws
        // ClassCastException here.
        val pair = any as Pair<*, *>
        val detail = pair.first as AdEntity
        when (detail.bean.method) {
            "7" -> {
                // destn must be non-null and numeric, otherwise !! or toInt throws and the reader
                // is not opened.
                val fictionId = detail.bean.destn!!.toInt()
                val fiction = FictionBean().apply {
                    id = fictionId
                }
                holder.presenter.view.launchFictionReader(fiction)
            }
            "2" -> {
                // The id is only parsed; no further action follows.
                detail.bean.destn!!.toInt()
            }
            "3" -> {
                holder.presenter.view.launchSearch(detail.bean.destn!!)
            }
            "4" -> {
                // Codes 3 and 4 take the same path, both searching with destn as the query.
                holder.presenter.view.launchSearch(detail.bean.destn!!)
            }
            "1" -> {
                val context = holder.presenter.context.getString(R.string.mail_address)
                val subject = holder.presenter.context.getString(R.string.mail_subject)
                val body = holder.presenter.context.getString(
                    R.string.mail_body,
                    "1.2.2-401(401)",
                    CommonUtil.getMailBodyDetail(StringBuilder())
                )
                holder.presenter.view.intentMail(context, subject, body)
            }
            "9" -> {
                holder.presenter.intentShare()
            }
            "10" -> {
                AppApplication.instance.eventManager.logPurchaseEntry("首頁輪播位")
                holder.presenter.view.launchPurchaseView()
            }
            "8" -> {
                val url = detail.bean.destn!!
                holder.presenter.view.openBrowser(url)

                // The click is logged with the slot number from the pair's second item, so 2 gives
                // a label ending in -2; entries whose title equals this fixed literal are not
                // logged.
                if (detail.bean.title != "範例合作商") {
                    AppApplication.instance.eventManager.logBannerClick("輪播位-${(pair.second as Number).toInt()}")
                }
            }
        }
    }

}
