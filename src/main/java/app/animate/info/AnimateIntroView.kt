/*
 * Declares AnimateEpisodeView, the view contract AnimateEpisodePresenter drives for the advert
 * image, the purchase, browser and mail intents, and the sectioned episode list.
 */
package app.animate.info

import app.base.BaseContractView
import com.tormetra.model.bean.AdBean

interface AnimateEpisodeView : BaseContractView {
    fun launchVipPurchase()
    fun setAdvertImage(bean: AdBean?)
    fun openBrowserLink(advertUrl: String)
    fun updateEpisodeAndCommonData(datalist: List<AnimateSectionEntity>)
    fun intentMail(mailTo: String, subject: String, text: String)
}
