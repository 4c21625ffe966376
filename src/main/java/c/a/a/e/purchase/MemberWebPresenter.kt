/*
 * Presenter for the member web page. It keeps the attached view and hands an AppApi component to
 * MemberRepo as its API service. Once the view is created, it initialises the view. It also pushes
 * the user's token and uid into the page as a JavaScript call. attachView must run before
 * onViewCreated or loadUserState, because both read the lateinit view.
 */
package c.a.a.e.purchase

import android.content.Context
import android.view.View
import app.base.BasePresenter
import app.di.AppModel
import app.account.UserManager
import app.network.api.AppApi
import com.tormetra.model.repo.MemberRepo

class MemberWebPresenter(
        context: Context,
        model: PurchaseModel,
        private val memberModel: UserManager,
        private val memberRepo: MemberRepo,
        app: AppModel
) : BasePresenter<MemberWebContractView>(context, model), MemberWebContractPresenter {

    lateinit var view: MemberWebContractView

    override fun getUid(): String = memberModel.getUserId2()

    override fun attachView(view: MemberWebContractView) {
        this.view = view
        super.attachView(view)
    }

    override fun updateRepoComponent(component: Any) {
        if (component is AppApi) memberRepo.setApiService(component)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.view.initView()
    }

    override fun loadUserState() {
        // Builds the payload by joining strings; for example, token abc and uid 7 give {
        // "isDic":false,"token":"abc","uid":"7" }, which is passed wrapped in single quotes.
        val data = "{ \"isDic\":false," +
                "\"token\":\"${memberModel.getToken2()}\"," +
                "\"uid\":\"${memberModel.getUserId2()}\" }"
        view.loadWebView("javascript:userStateFromAndroid('$data')")
    }

}
