package db

import api.ApiResult
import app.network.JsonUtils
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.bean.PurchaseBean
import com.tormetra.model.body.BindBody
import com.tormetra.model.body.ChangeMailBody
import com.tormetra.model.body.ChangeMobileBody
import com.tormetra.model.body.ChangePwdBody
import com.tormetra.model.body.CheckPwdBody
import com.tormetra.model.body.LoginBody
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.SurveyResultBody
import com.tormetra.model.body.VerifyCodeBody
import com.tormetra.model.response.CouponResp
import com.tormetra.model.response.ExchangeListResp
import com.tormetra.model.response.InviteResp
import com.tormetra.model.response.PaymentResp
import com.tormetra.model.response.PlanResp
import com.tormetra.model.response.RedeemCampaignResp
import com.tormetra.model.response.RedeemCoinResp
import com.tormetra.model.response.TokenResp
import com.tormetra.model.response.UserInfoResp
import kotlinx.coroutines.flow.onEach
import ob.MemberService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The member's calls for the coroutine screens: account, verification codes, profile, redeem codes,
 * coins, plans and payments. The token and the user info it reads are kept by [MemberModel].
 */
class MemberRepository : KoinComponent {

    private val memberModel by inject<MemberModel>()

    private val service by inject<MemberService>()

    private val token get() = memberModel.getToken()

    /** A device registers for a token of its own; it is stored for the next calls. */
    fun register(body: RegisterTokenBody) = apiFlow<TokenResp> { service.register(body) }
        .onEach { result -> (result as? ApiResult.Success)?.data?.success?.let { memberModel.initToken(it.token) } }

    fun login(body: LoginBody) = apiFlow<TokenResp> { service.login(token, body) }

    /** The member's info; a success is kept as the stored user info. */
    fun getUserInfo() = apiFlow<UserInfoResp> { service.getUserInfo(token) }
        .onEach { result -> (result as? ApiResult.Success)?.data?.success?.let { memberModel.initUserInfo(it) } }

    fun sendVerifyCode(body: VerifyCodeBody) = apiFlow(::titleAndMessage) {
        service.sendCode(token, body.action, body.countryCode, body.mobile, body.email)
    }

    fun bindAccountFlow(body: BindBody) = apiFlow(::titleAndMessage) { service.bind(token, body) }

    fun resetPassword(body: BindBody) = apiFlow(::titleAndMessage) { service.resetPassword(token, body) }

    fun changePwd(body: ChangePwdBody) = apiFlow(::titleAndMessage) { service.changePassword(token, body) }

    fun checkPassword(body: CheckPwdBody) = apiFlow({ true }) { service.checkPassword(token, body) }

    fun changeMobile(body: ChangeMobileBody) = apiFlow(::titleAndMessage) { service.changeMobile(token, body) }

    fun changeMail(body: ChangeMailBody) = apiFlow(::titleAndMessage) { service.changeMail(token, body) }

    /** The new avatar and nickname; the user info the server answers with is kept. */
    fun updateProfile(avatarId: Int, name: String) = apiFlow<UserInfoResp> { service.updateProfile(token, avatarId, name) }
        .onEach { result -> (result as? ApiResult.Success)?.data?.success?.let { memberModel.initUserInfo(it) } }
        .mapSuccess { it.success != null }

    fun redeem(code: String) = apiFlow<RedeemCampaignResp> { service.redeem(token, code) }

    fun exchangeList() = apiFlow<ExchangeListResp> { service.getExchangeList(token) }

    fun redeemCoin(id: Int) = apiFlow<RedeemCoinResp> { service.exchange(token, id) }

    fun redeemInvitation(code: String) = apiFlow<InviteResp> { service.redeemInvitation(token, code) }

    fun getCouponList() = apiFlow<CouponResp> { service.getCoupons(token) }

    fun getPlanList() = apiFlow<PlanResp> { service.getPlans(token) }

    fun requestPayment(planId: Int, payId: Int, source: String, couponId: Int?) =
        apiFlow<PaymentResp> { service.requestPayment(token, planId, payId, source, couponId) }

    /** First the current orders, then the order history, each in the server's order. */
    fun getPurchaseHistory() = apiFlow({ body ->
        fun orders(key: String) = JsonUtils.getJsonObject(body, "success")?.getAsJsonArray(key)?.map { element ->
            val order = element.asJsonObject
            PurchaseBean().apply {
                order["plan_name"]?.let { planName = it.asString }
                order["method"]?.let { payMethod = it.asString }
                order["time"]?.let { planDuration = it.asString }
                order["price"]?.let { payPrice = it.asString }
            }
        }.orEmpty()
        Pair(orders("current"), orders("history"))
    }) { service.getOrders(token) }

    fun sendSurveyAnswer(body: SurveyResultBody) = apiFlow({ true }) { service.submitSurvey(token, body) }

    /** The "title" and "msg" of a success body, "" where one is missing. */
    private fun titleAndMessage(body: String): Pair<String, String> {
        val success = JsonUtils.getJsonObject(body, "success")
        return Pair(success?.get("title")?.asString.orEmpty(), success?.get("msg")?.asString.orEmpty())
    }
}
