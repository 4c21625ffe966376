/*
 * Declares the member, payment and app-info routes as Retrofit suspend functions that return the
 * raw body as Response<String>, leaving status checks and parsing to the caller. Every route but
 * register takes its Authorization header value from the caller. Retrofit leaves a null query
 * parameter out of the URL, which makes the nullable ones below optional.
 */
package ob

import com.tormetra.model.body.BindBody
import com.tormetra.model.body.ChangeMailBody
import com.tormetra.model.body.ChangeMobileBody
import com.tormetra.model.body.ChangePwdBody
import com.tormetra.model.body.CheckPwdBody
import com.tormetra.model.body.LoginBody
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.SurveyResultBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * The member and app routes the coroutine data layer (db.MemberRepository, db.AppRepo) calls.
 * Each method returns the raw body; the repository parses it. Where UserApi or CommonApi already
 * has a route for the same call, this uses its path and verb.
 */
interface MemberService {

    /**
     * The one route here sent without an Authorization header.
     */
    @POST("v1/register")
    suspend fun register(@Body body: RegisterTokenBody): Response<String>

    /**
     * login carries both the current Authorization value and the LoginBody.
     */
    @POST("v1/user/login")
    suspend fun login(@Header("Authorization") authorization: String, @Body body: LoginBody): Response<String>

    @GET("v1/user/info")
    suspend fun getUserInfo(@Header("Authorization") authorization: String): Response<String>

    /**
     * Whichever of country_codes, phone and email is passed as null is left out of the query, so
     * one method covers codes sent by phone and by mail.
     */
    @GET("v1/user/code")
    suspend fun sendCode(
        @Header("Authorization") authorization: String,
        @Query("action") action: String,
        @Query("country_codes") countryCode: String?,
        @Query("phone") phone: String?,
        @Query("email") email: String?
    ): Response<String>

    /**
     * bind and resetPassword take the same BindBody and differ only in path.
     */
    @POST("v1/user/bindPhone")
    suspend fun bind(@Header("Authorization") authorization: String, @Body body: BindBody): Response<String>

    @POST("v1/user/forgetPassword")
    suspend fun resetPassword(@Header("Authorization") authorization: String, @Body body: BindBody): Response<String>

    @POST("v1/user/changePassword")
    suspend fun changePassword(@Header("Authorization") authorization: String, @Body body: ChangePwdBody): Response<String>

    @POST("v1/user/checkPassword")
    suspend fun checkPassword(@Header("Authorization") authorization: String, @Body body: CheckPwdBody): Response<String>

    @POST("v1/user/changePhone")
    suspend fun changeMobile(@Header("Authorization") authorization: String, @Body body: ChangeMobileBody): Response<String>

    /**
     * Posts to the same path and verb as changeMobile; only the body type differs.
     */
    @POST("v1/user/changePhone")
    suspend fun changeMail(@Header("Authorization") authorization: String, @Body body: ChangeMailBody): Response<String>

    /**
     * Avatar and alias travel as query parameters on the PUT, with no body, and both are always
     * sent.
     */
    @PUT("v1/user/profile")
    suspend fun updateProfile(
        @Header("Authorization") authorization: String,
        @Query("avatar") avatar: Int,
        @Query("alias") alias: String
    ): Response<String>

    /**
     * redeem and redeemInvitation send the code as a query parameter on a POST, not in a body.
     */
    @POST("v1/user/redeem")
    suspend fun redeem(@Header("Authorization") authorization: String, @Query("code") code: String): Response<String>

    @GET("v1/user/exchange")
    suspend fun getExchangeList(@Header("Authorization") authorization: String): Response<String>

    @POST("v1/user/exchange")
    suspend fun exchange(@Header("Authorization") authorization: String, @Query("id") id: Int): Response<String>

    @POST("v1/user/invitation")
    suspend fun redeemInvitation(@Header("Authorization") authorization: String, @Query("code") code: String): Response<String>

    /**
     * The task id is a String here, while exchange takes an Int id.
     */
    @POST("v1/user/task")
    suspend fun completeTask(@Header("Authorization") authorization: String, @Query("id") id: String): Response<String>

    @POST("v1/user/coin")
    suspend fun claimInstallCoins(@Header("Authorization") authorization: String): Response<String>

    @GET("v1/payment/plan")
    suspend fun getPlans(@Header("Authorization") authorization: String): Response<String>

    @GET("v1/payment/coupon")
    suspend fun getCoupons(@Header("Authorization") authorization: String): Response<String>

    /**
     * A null coupon_id is left out of the query, giving a request with no coupon.
     */
    @POST("v1/payment/request")
    suspend fun requestPayment(
        @Header("Authorization") authorization: String,
        @Query("plan_id") planId: Int,
        @Query("payment_id") paymentId: Int,
        @Query("source") source: String,
        @Query("coupon_id") couponId: Int?
    ): Response<String>

    @GET("v1/payment/user/order")
    suspend fun getOrders(@Header("Authorization") authorization: String): Response<String>

    @POST("v1/common/survey")
    suspend fun submitSurvey(@Header("Authorization") authorization: String, @Body body: SurveyResultBody): Response<String>

    @GET("v1/user/signin")
    suspend fun getSignInReward(@Header("Authorization") authorization: String): Response<String>

    @GET("v1/common/appinfo")
    suspend fun getAppInfo(@Header("Authorization") authorization: String): Response<String>

    /**
     * The news id is fixed in the path rather than passed in.
     */
    @GET("v1/common/news/2")
    suspend fun getAnnouncement(@Header("Authorization") authorization: String): Response<String>

    @GET("v1/common/novipMode")
    suspend fun getFunctions(@Header("Authorization") authorization: String): Response<String>

    @GET("v1/common/novipDailog")
    suspend fun getFunctionDialogs(@Header("Authorization") authorization: String): Response<String>

    @GET("v1/advert/list")
    suspend fun getAdConfig(@Header("Authorization") authorization: String): Response<String>

    /**
     * Paged by counts and pages, as the anime list routes are.
     */
    @GET("v1/user/message")
    suspend fun getMessageNotices(
        @Header("Authorization") authorization: String,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Response<String>

    @GET("v1/common/notice")
    suspend fun getOfficialNotices(@Header("Authorization") authorization: String): Response<String>

    /**
     * With a null prefix the request carries no prefix parameter.
     */
    @GET("v1/common/game")
    suspend fun getGames(@Header("Authorization") authorization: String, @Query("prefix") prefix: String?): Response<String>
}
