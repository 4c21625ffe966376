/*
 * Presenter for the plain web page. It stores the attached view and initialises it once the view
 * is created. It passes the user's token and uid to the page through a JavaScript call. attachView
 * must run before the other calls, because they read the lateinit view.
 */
package c.a.a.e.purchase

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.account.UserManager

class WebPresenterImpl(
        context: Context,
        model: PurchaseModel,
        private val memberModel: UserManager
) : BasePresenter<WebContractView>(context, model), WebContractPresenter {

    lateinit var view: WebContractView

    override fun attachView(view: WebContractView) {
        this.view = view
        super.attachView(view)
    }

    /**
     * No repository is used here, so any component is ignored.
     */
    override fun updateRepoComponent(component: Any) {

    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.view.initView()
    }

    override fun loadUserState() {
        // Unlike MemberWebPresenter, no isDic field is sent; for example, token t and uid 5 give
        // {"token":"t","uid":"5"}.
        val data = "{ \"token\":\"${memberModel.getToken2()}\",\"uid\":\"${memberModel.getUserId2()}\"}"
        view.loadWebView("javascript:userStateFromAndroid('$data')")
    }

}
