/*
 * Declares the Retrofit endpoints for fiction listings, favourites, reading history, summaries and
 * reports. Each method returns an Observable of the raw Response with a String body, so callers
 * check the status and parse the text themselves. All methods except getFictionByUrl send the
 * caller's token as the Authorization header, and counts with pages carry paging on the list
 * endpoints.
 */
package app.network.api

import com.tormetra.model.body.ReportBody
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface FictionApi {

    @GET("v1/fiction/categoryText")
    fun getCategoryText(
            @Header("Authorization") token: String
    ): Observable<Response<String>>

    @GET
    fun getFictionByUrl(
            @Url url: String
    ): Observable<Response<String>>

    @GET("v1/fiction/ranking")
    fun getRanking(
            @Header("Authorization") token: String,
            @Query("type") type: Int,
            @Query("counts") counts: Int,
            @Query("pages") pages: Int,
            @Query("range") range: Int
    ): Observable<Response<String>>

    /**
     * type is nullable, and Retrofit leaves a null query parameter out of the URL, so the server
     * then sees no type.
     */
    @GET("v2/combine/fiction/index")
    fun getCombinedIndex(
            @Header("Authorization") token: String,
            @Query("type") type: Int?
    ): Observable<Response<String>>

    @GET("v1/fiction/classic")
    fun getClassic(
            @Header("Authorization") token: String
    ): Observable<Response<String>>

    @GET("v1/fiction/recommend")
    fun getRecommend(
            @Header("Authorization") token: String,
            @Query("type") type: Int,
            @Query("counts") counts: Int,
            @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v1/fiction/new")
    fun getNewFiction(
            @Header("Authorization") token: String,
            @Query("type") type: Int,
            @Query("counts") counts: Int,
            @Query("pages") pages: Int
    ): Observable<Response<String>>

    /**
     * Besides paging, classic detail selects by id and type and orders by sort.
     */
    @GET("v1/fiction/classic/detail")
    fun getClassicDetail(
            @Header("Authorization") token: String,
            @Query("id") id: Int,
            @Query("type") type: Int,
            @Query("sort") sort: Int,
            @Query("counts") counts: Int,
            @Query("pages") pages: Int
    ): Observable<Response<String>>

    /**
     * The fiction id fills the {fiction_id} path segment, and the PUT carries no body.
     */
    @PUT("v1/fiction/favorite/{fiction_id}")
    fun addFavorite(
            @Header("Authorization") token: String,
            @Path("fiction_id") fictionId: Int
    ): Observable<Response<String>>

    /**
     * ids goes as one query string, so any joining of several ids is up to the caller.
     */
    @DELETE("v1/fiction/favorite")
    fun removeFavorites(
            @Header("Authorization") token: String,
            @Query("ids") ids: String
    ): Observable<Response<String>>

    @GET("v1/fiction/continued")
    fun getContinued(
            @Header("Authorization") token: String
    ): Observable<Response<String>>

    /**
     * percent is sent as a query parameter in Float's text form, for example 0.5 as "0.5", with no
     * body.
     */
    @PUT("v1/fiction/history/{fiction_id}")
    fun updateHistory(
            @Header("Authorization") token: String,
            @Path("fiction_id") fictionId: Int,
            @Query("percent") percent: Float
    ): Observable<Response<String>>

    /**
     * rand, rand3 and rand2 share paging: the first two filter by a nullable type and rand2 by a
     * nullable tag, each left out when null.
     */
    @GET("v1/fiction/rand")
    fun getRandomFiction(
            @Header("Authorization") token: String,
            @Query("type") type: Int?,
            @Query("counts") counts: Int,
            @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v1/fiction/rand3")
    fun getRandomFiction3(
            @Header("Authorization") token: String,
            @Query("type") type: Int?,
            @Query("counts") counts: Int,
            @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v1/fiction/rand2")
    fun getRandomFictionByTag(
            @Header("Authorization") token: String,
            @Query("tag") tag: String?,
            @Query("counts") counts: Int,
            @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v1/fiction/theme")
    fun getTheme(
            @Header("Authorization") token: String,
            @Query("id") id: Int,
            @Query("counts") counts: Int,
            @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v1/fiction/summary/{fiction_id}")
    fun getSummary(
            @Header("Authorization") token: String,
            @Path("fiction_id") fictionId: Int
    ): Observable<Response<String>>

    /**
     * wrap_classic travels in the query string rather than in a body, even though this is a POST.
     */
    @POST("v1/fiction/classic")
    fun postClassic(
            @Header("Authorization") token: String,
            @Query("wrap_classic") wrapClassic: String
    ): Observable<Response<String>>

    /**
     * ReportBody is serialised by whichever converter the Retrofit instance has.
     */
    @POST("v1/fiction/report")
    fun reportFiction(
            @Header("Authorization") token: String,
            @Body body: ReportBody
    ): Observable<Response<String>>

}
