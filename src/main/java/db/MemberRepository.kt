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
import kotlinx.coroutines.flow.flow
import ob.MemberService
import org.koin.core.component.inject

/**
 * The member's calls for the coroutine screens: account, verification codes, profile, redeem codes,
 * coins, plans and payments. The token and the user info it reads are kept by [MemberModel].
 */
class MemberRepository : BaseRepository() {

    private val memberModel by inject<MemberModel>()

    private val service by inject<MemberService>()

    private val token get() = memberModel.getToken()

    /** A device registers for a token of its own; it is stored for the next calls. */
    fun register(body: RegisterTokenBody) = flow {
        val result = request<TokenResp> { service.register(body) }
        (result as? ApiResult.Success)?.data?.success?.let { memberModel.initToken(it.token) }
        emit(result)
    }

    fun login(body: LoginBody) = flow { emit(request<TokenResp> { service.login(token, body) }) }

    /** The member's info; a success is kept as the stored user info. */
    fun getUserInfo() = flow {
        val result = request<UserInfoResp> { service.getUserInfo(token) }
        (result as? ApiResult.Success)?.data?.success?.let { memberModel.initUserInfo(it) }
        emit(result)
    }

    fun sendVerifyCode(body: VerifyCodeBody) = flow {
        emit(request({ service.sendCode(token, body.action, body.countryCode, body.mobile, body.email) }, ::titleAndMessage))
    }

    fun bindAccountFlow(body: BindBody) = flow { emit(request({ service.bind(token, body) }, ::titleAndMessage)) }

    fun resetPassword(body: BindBody) = flow { emit(request({ service.resetPassword(token, body) }, ::titleAndMessage)) }

    fun changePwd(body: ChangePwdBody) = flow { emit(request({ service.changePassword(token, body) }, ::titleAndMessage)) }

    fun checkPassword(body: CheckPwdBody) = flow { emit(request({ service.checkPassword(token, body) }) { true }) }

    fun changeMobile(body: ChangeMobileBody) = flow { emit(request({ service.changeMobile(token, body) }, ::titleAndMessage)) }

    fun changeMail(body: ChangeMailBody) = flow { emit(request({ service.changeMail(token, body) }, ::titleAndMessage)) }

    /** The new avatar and nickname; the user info the server answers with is kept. */
    fun updateProfile(avatarId: Int, name: String) = flow {
        emit(request({ service.updateProfile(token, avatarId, name) }) { body ->
            gson.fromJson(body, UserInfoResp::class.java).success?.also { memberModel.initUserInfo(it) } != null
        })
    }

    fun redeem(code: String) = flow { emit(request<RedeemCampaignResp> { service.redeem(token, code) }) }

    fun exchangeList() = flow { emit(request<ExchangeListResp> { service.getExchangeList(token) }) }

    fun redeemCoin(id: Int) = flow { emit(request<RedeemCoinResp> { service.exchange(token, id) }) }

    fun redeemInvitation(code: String) = flow { emit(request<InviteResp> { service.redeemInvitation(token, code) }) }

    /** An install task done: true the first time today. */
    fun completeTask(taskId: String) = flow { emit(request({ service.completeTask(token, taskId) }, ::dataFlag)) }

    /** Claims the coins of the install tasks done: true when there were some. */
    fun getCoinResult() = flow { emit(request({ service.claimInstallCoins(token) }, ::dataFlag)) }

    fun getCouponList() = flow { emit(request<CouponResp> { service.getCoupons(token) }) }

    fun getPlanList() = flow { emit(request<PlanResp> { service.getPlans(token) }) }

    fun requestPayment(planId: Int, payId: Int, source: String, couponId: Int?) =
        flow { emit(request<PaymentResp> { service.requestPayment(token, planId, payId, source, couponId) }) }

    /** First the current orders, then the order history, each in the server's order. */
    fun getPurchaseHistory() = flow { emit(request({ service.getOrders(token) }) { body ->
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
    }) }

    fun sendSurveyAnswer(body: SurveyResultBody) = flow { emit(request({ service.submitSurvey(token, body) }) { true }) }

    private fun dataFlag(body: String) = JsonUtils.getJsonObject(body, "success")?.get("data")?.asBoolean == true

    /** The "title" and "msg" of a success body, "" where one is missing. */
    private fun titleAndMessage(body: String): Pair<String, String> {
        val success = JsonUtils.getJsonObject(body, "success")
        return Pair(success?.get("title")?.asString.orEmpty(), success?.get("msg")?.asString.orEmpty())
    }
}
