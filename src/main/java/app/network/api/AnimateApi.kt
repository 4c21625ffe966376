/*
 * Declares the anime calls as a Retrofit interface, with each path resolved against the configured
 * base URL. Each call is sent only when the returned RxJava Observable is subscribed. Every method
 * takes the Authorization header value first and resolves to a Response<String>, so a non-2xx
 * status arrives as a value rather than an error, and the body text is left for the caller to
 * parse. Lists page through the counts and pages query values.
 */
package app.network.api

import com.tormetra.model.body.ReportBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import io.reactivex.Observable

interface AnimateApi {

    /**
     * The id is written into the path as text, so animateId 42 requests
     * v1/combine/animat/internal/42.
     */
    @GET("v1/combine/animat/internal/{animate_id}")
    fun getAnimateInternal(
        @Header("Authorization") authorization: String,
        @Path("animate_id") animateId: Int
    ): Observable<Response<String>>

    @GET("v1/animat/recommend")
    fun getRecommendAnimates(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    /**
     * Query values follow parameter order, so type 1, counts 20, pages 2 and range 7 build
     * v1/animat/ranking?type=1&counts=20&pages=2&range=7.
     */
    @GET("v1/animat/ranking")
    fun getRankingAnimates(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int,
        @Query("range") range: Int
    ): Observable<Response<String>>

    @GET("v1/animat/classic/detail")
    fun getClassicAnimateDetail(
        @Header("Authorization") authorization: String,
        @Query("id") id: Int,
        @Query("type") type: Int,
        @Query("sort") sort: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    /**
     * The converter the Retrofit instance was built with serializes the ReportBody into the
     * request body.
     */
    @POST("v1/animat/report")
    fun reportAnimate(
        @Header("Authorization") authorization: String,
        @Body reportBean: ReportBody
    ): Observable<Response<String>>

    /**
     * Retrofit drops a query parameter whose value is null, so a null type sends the request with
     * no type at all rather than type=null.
     */
    @GET("v2/combine/animat/index")
    fun getCombineAnimateIndex(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int?
    ): Observable<Response<String>>

    @GET("v1/animat/rand")
    fun getRandomAnimates(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int?,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    /**
     * Sends no body; the whole payload is the wrap_classic string, URL-encoded into the query.
     */
    @POST("v1/animat/classic")
    fun submitClassicAnimate(
        @Header("Authorization") authorization: String,
        @Query("wrap_classic") wrapClassic: String
    ): Observable<Response<String>>

    /**
     * Here tag is nullable and is left out when null, while getRandom2Animates requires one.
     */
    @GET("v1/animat/series")
    fun getSeriesAnimates(
        @Header("Authorization") authorization: String,
        @Query("tag") tag: String?,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v1/animat/rand2")
    fun getRandom2Animates(
        @Header("Authorization") authorization: String,
        @Query("tag") tag: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    @PUT("v1/animat/favorite/{animate_id}")
    fun updateFavoriteAnimate(
        @Header("Authorization") authorization: String,
        @Path("animate_id") animateId: Int
    ): Observable<Response<String>>

    @GET("v1/animat/new")
    fun getNewAnimates(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v1/animat/continued")
    fun getContinuedAnimates(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int?
    ): Observable<Response<String>>

    /**
     * All ids go out as one query value, so joining several ids into that string is up to the
     * caller.
     */
    @DELETE("v1/animat/favorite")
    fun deleteFavoriteAnimates(
        @Header("Authorization") authorization: String,
        @Query("ids") ids: String
    ): Observable<Response<String>>

    @PUT("v1/animat/history/{animate_id}")
    fun updateAnimateHistory(
        @Header("Authorization") authorization: String,
        @Path("animate_id") animateId: Int
    ): Observable<Response<String>>

    @GET("v1/animat/rand3")
    fun getRandom3Animates(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v1/animat/classic")
    fun getClassicAnimates(
        @Header("Authorization") authorization: String
    ): Observable<Response<String>>

}
