/*
 * Routes a click on the comic intro by state. It opens the stored comic if its id isn't -1.
 * Otherwise it steers the member to purchase, sharing or mobile binding.
 */
package app.comic.home

import android.view.View
import com.tormetra.app.AppApplication

class ComicIntroClickListener(val presenter: ComicHomePresenter) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The checks run in this order, so a non-VIP always goes to purchase before registration
        // or binding is looked at. A registered, bound VIP also ends in intentShare.
        if (presenter.homeModel.comic.comicId != -1) {
            presenter.view.launchComicIntro(presenter.homeModel.comic)
        } else if (!presenter.memberModel.isVip()) {
            AppApplication.instance().eventManager.logEvent("首頁續看按鍵")
            presenter.view.launchPurchaseView()
        } else if (!presenter.memberModel.isRegistered()) {
            presenter.intentShare()
        } else if (!presenter.memberModel.isMobileBound()) {
            presenter.view.launchBindMobile()
        } else {
            presenter.intentShare()
        }
    }
}
