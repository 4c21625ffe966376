package app.network.api

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchApi {

    /**
     * version and type fill path segments, e.g. "v1" and "fiction" give "v1/search/fiction".
     */
    @GET("{version}/search/{type}")
    fun searchFiction(
        @Header("Authorization") token: String,
        @Path("version") version: String,
        @Path("type") type: String,
        @Query("keywords") keywords: String,
        @Query("sort") sort: Int,
        @Query("pages") pages: Int,
        @Query("counts") counts: Int,
        @Query("chain") chain: String?,
        @Query("host") hostUrl: String?
    ): Observable<Response<String>>

    /**
     * Takes no query parameters; only the token is sent.
     */
    @GET("v1/search/tag")
    fun getSearchTags(
        @Header("Authorization") token: String
    ): Observable<Response<String>>

    /** Counts one search of [keywords] towards the hot tags of getSearchTags. */
    @PUT("v1/search/tag")
    fun addSearchCount(
        @Header("Authorization") token: String,
        @Query("keywords") keywords: String
    ): Observable<Response<String>>

    /**
     * The titles of one tag or one author (the other left null), as the list pages search them.
     */
    @GET("{version}/search/{type}")
    fun searchByField(
        @Header("Authorization") token: String,
        @Path("version") version: String,
        @Path("type") type: String,
        @Query("tag") tag: String?,
        @Query("author") author: String?,
        @Query("pages") pages: Int,
        @Query("counts") counts: Int
    ): Observable<Response<String>>

}
