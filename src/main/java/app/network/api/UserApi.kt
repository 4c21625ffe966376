/*
 * Declares the Retrofit endpoints for account info, verification codes, password and phone
 * changes, surveys, sharing, login, registration and orders. Every method returns an Observable of
 * the raw Response with a String body for the caller to parse. Only register sends no
 * Authorization header.
 */
package app.network.api

import com.tormetra.model.body.ChangeMobileBody
import com.tormetra.model.body.ChangePwdBody
import com.tormetra.model.body.CheckPwdBody
import com.tormetra.model.body.LoginBody
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.ResetPwdBody
import com.tormetra.model.body.SetPwdBody
import com.tormetra.model.body.SurveyResultBody
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    @GET("v1/user/info")
    fun getUserInfo(
            @Header("Authorization") token: String
    ): Observable<Response<String>>

    /**
     * action and code travel as query parameters of a GET, so they appear in the request URL.
     */
    @GET("v1/user/checkCode")
    fun checkCode(
            @Header("Authorization") token: String,
            @Query("action") action: String,
            @Query("code") code: String
    ): Observable<Response<String>>

    /**
     * Phone, country codes and action are all query parameters, and nothing goes in a body.
     */
    @GET("v1/user/code")
    fun sendCode(
            @Header("Authorization") token: String,
            @Query("action") action: String,
            @Query("country_codes") countryCodes: String,
            @Query("phone") phone: String
    ): Observable<Response<String>>

    @GET("v1/user/share")
    fun getShareInfo(
            @Header("Authorization") token: String
    ): Observable<Response<String>>

    /**
     * Survey results are posted and the survey is fetched on the same v1/common/survey path, told
     * apart by HTTP method.
     */
    @POST("v1/common/survey")
    fun submitSurvey(
            @Header("Authorization") token: String,
            @Body body: SurveyResultBody
    ): Observable<Response<String>>

    @GET("v1/common/survey")
    fun getSurvey(
            @Header("Authorization") token: String
    ): Observable<Response<String>>

    /**
     * Binding a phone reuses SetPwdBody as its body type.
     */
    @POST("v1/user/bindPhone")
    fun bindPhone(
            @Header("Authorization") token: String,
            @Body body: SetPwdBody
    ): Observable<Response<String>>

    @POST("v1/user/forgetPassword")
    fun resetPassword(
            @Header("Authorization") token: String,
            @Body body: ResetPwdBody
    ): Observable<Response<String>>

    @POST("v1/user/changePassword")
    fun changePassword(
            @Header("Authorization") token: String,
            @Body body: ChangePwdBody
    ): Observable<Response<String>>

    @POST("v1/user/checkPassword")
    fun checkPassword(
            @Header("Authorization") token: String,
            @Body body: CheckPwdBody
    ): Observable<Response<String>>

    @POST("v1/user/changePhone")
    fun changePhone(
            @Header("Authorization") token: String,
            @Body body: ChangeMobileBody
    ): Observable<Response<String>>

    /**
     * This is the only call without an Authorization header; the RegisterTokenBody is the whole
     * request.
     */
    @POST("v1/register")
    fun register(
            @Body body: RegisterTokenBody
    ): Observable<Response<String>>

    /**
     * Login still sends a token header alongside the LoginBody.
     */
    @POST("v1/user/login")
    fun login(
            @Header("Authorization") token: String,
            @Body body: LoginBody
    ): Observable<Response<String>>

    /**
     * Orders live under v1/payment rather than v1/user.
     */
    @GET("v1/payment/user/order")
    fun getUserOrders(
            @Header("Authorization") token: String
    ): Observable<Response<String>>

}
