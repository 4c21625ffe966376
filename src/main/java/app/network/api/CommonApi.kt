/*
 * Declares general Retrofit calls on the common, advert, startup and user paths, plus a raw fetch
 * of any URL. All but that fetch send the Authorization header, and each returns an Observable of
 * Response<String>.
 */
package app.network.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Observable

interface CommonApi {

    @GET("v1/common/novipDailog")
    fun getNovipDialog(
        @Header("Authorization") authorization: String
    ): Observable<Response<String>>

    @GET("v1/advert/list")
    fun getAdverts(
        @Header("Authorization") authorization: String,
        @Query("platform") platformCode: Int
    ): Observable<Response<String>>

    @Headers("CONNECT_TIMEOUT:15", "READ_TIMEOUT:15", "WRITE_TIMEOUT:15")
    @GET
    fun fetchRemoteUrl(
        @Url url: String,
        @Header("referer") referer: String?
    ): Observable<Response<String>>

    @GET("v1/common/news/2")
    fun getNews(
        @Header("Authorization") authorization: String
    ): Observable<Response<String>>

    @GET("v1/combine/startup")
    fun getStartup(
        @Header("Authorization") authorization: String,
        @Query("platform") platformCode: Int
    ): Observable<Response<String>>

    @GET("v1/common/novipMode")
    fun getNovipMode(
        @Header("Authorization") authorization: String
    ): Observable<Response<String>>

    @GET("v1/common/advert")
    fun getAdvert(
        @Header("Authorization") authorization: String
    ): Observable<Response<String>>

    @GET("v1/user/shareinfo")
    fun getShareInfo(
        @Header("Authorization") authorization: String
    ): Observable<Response<String>>

    @GET("v1/common/appinfo")
    fun getAppInfo(
        @Header("Authorization") authorization: String
    ): Observable<Response<String>>

}
