/*
 * Handles an ad banner click: a network URL opens in the browser, a mail address opens a prefilled
 * mail, and with no advert set the VIP purchase starts.
 */
package app.fiction.reader

import android.util.Patterns
import android.webkit.URLUtil
import app.util.AppVersionUtil as StringBuilderOutline
import com.tormetra.R
import io.reactivex.functions.Consumer

/**
 * Opens the ad's link or mail address, or the VIP purchase when no ad is set.
 */
class AdClickConsumer(val owner: AdBannerFragment) : Consumer<Any> {

	override fun accept(t: Any) {
		owner.mPresenter?.run {
			val advert = settings.advert
			if (advert != null) {
				// An adsUrl that is neither a network URL nor an email address does nothing.
				if (URLUtil.isNetworkUrl(advert.adsUrl)) {
					mView.openBrowserLink(advert.adsUrl)
				} else if (Patterns.EMAIL_ADDRESS.matcher(advert.adsUrl).matches()) {
					mView.intentMail(
							advert.adsUrl,
							context.getString(R.string.mail_subject),
							context.getString(R.string.about_fans_message,
									"1.2.2-401(401)", StringBuilderOutline.build(StringBuilder())))
				}
			} else {
				mView.launchVipPurchase()
			}
		}
	}
}
