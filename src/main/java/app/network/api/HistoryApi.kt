/*
 * Declares history, favorite and batch calls for Retrofit, most of them generic over content kind.
 * The caller passes the kind as the {type} path segment, and getFavorites also takes the API
 * version as a path segment. Record uploads go as request bodies via PUT. History and favorite
 * reads page through optional counts and pages, which Retrofit leaves out when null, and chain and
 * host are optional wherever they appear.
 */
package app.network.api

import com.tormetra.model.body.AnimateRecordBody
import com.tormetra.model.body.CoverPathBody
import com.tormetra.model.body.FictionRecordBody
import com.tormetra.model.body.RecordBody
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

interface HistoryApi {

    @PUT("v1/animat/history/batch")
    fun addAnimateHistoryBatch(
        @Header("Authorization") authorization: String,
        @Body body: AnimateRecordBody
    ): Observable<Response<String>>

    @POST("v1/comic/coverpath")
    fun submitCoverPath(
        @Header("Authorization") authorization: String,
        @Body body: CoverPathBody,
        @Query("chain") chain: String?,
        @Query("host") host: String?
    ): Observable<Response<String>>

    @PUT("v1/fiction/history/batch")
    fun addFictionHistoryBatch(
        @Header("Authorization") authorization: String,
        @Body body: FictionRecordBody
    ): Observable<Response<String>>

    @PUT("v1/comic/history/batch")
    fun addComicHistoryBatch(
        @Header("Authorization") authorization: String,
        @Body body: RecordBody
    ): Observable<Response<String>>

    /**
     * type is percent-encoded as a single segment, so "comic" gives DELETE v1/comic/historyAll,
     * and a slash inside it would not add a path level.
     */
    @DELETE("v1/{type}/historyAll")
    fun deleteAllHistory(
        @Header("Authorization") authorization: String,
        @Path("type") type: String
    ): Observable<Response<String>>

    /**
     * range is required while counts and pages are optional; with range 1 and both null, the query
     * is just range=1.
     */
    @GET("v1/{type}/history")
    fun getHistory(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
        @Query("range") range: Int,
        @Query("counts") counts: Int?,
        @Query("pages") pages: Int?
    ): Observable<Response<String>>

    @GET("v2/{type}/history")
    fun getHistoryV2(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
        @Query("range") range: Int,
        @Query("counts") counts: Int?,
        @Query("pages") pages: Int?,
        @Query("chain") chain: String?,
        @Query("host") host: String?
    ): Observable<Response<String>>

    @DELETE("v1/{type}/history")
    fun deleteHistory(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
        @Query("ids") ids: String
    ): Observable<Response<String>>

    /**
     * Both path pieces come from the caller, so version "v2" and type "comic" request
     * v2/comic/favorite.
     */
    @GET("{version}/{type}/favorite")
    fun getFavorites(
        @Header("Authorization") authorization: String,
        @Path("version") version: String,
        @Path("type") type: String,
        @Query("counts") counts: Int?,
        @Query("pages") pages: Int?,
        @Query("chain") chain: String?,
        @Query("host") host: String?
    ): Observable<Response<String>>

    @GET("v2/{type}/batch")
    fun getBatchByIds(
        @Header("Authorization") authorization: String,
        @Path("type") type: String,
        @Query("ids") ids: String,
        @Query("chain") chain: String?,
        @Query("host") host: String?
    ): Observable<Response<String>>

    @DELETE("v1/{type}/favoriteAll")
    fun deleteAllFavorites(
        @Header("Authorization") authorization: String,
        @Path("type") type: String
    ): Observable<Response<String>>

    /**
     * Deletes by a series query value rather than by ids, unlike the generic deleteHistory.
     */
    @DELETE("v2/comic/history")
    fun deleteComicHistory(
        @Header("Authorization") authorization: String,
        @Query("series") series: String
    ): Observable<Response<String>>

}
