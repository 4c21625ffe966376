/*
 * Declares the comic calls for Retrofit: lists and details, favorite and history updates, the
 * comment routes under v1/comic/message and the rating call. Each method takes the Authorization
 * header value first and returns a cold RxJava Observable of Response<String>, leaving status
 * checks and parsing of the text body to the caller. Every v2 and v3 GET also requires chain and
 * host query strings, which no v1 route takes.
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

interface ComicApi {

    @PUT("v1/comic/favorite/{comic_id}")
    fun updateFavoriteComic(
        @Header("Authorization") authorization: String,
        @Path("comic_id") comicId: Int
    ): Observable<Response<String>>

    /**
     * The id goes into the path and the page number into the last_page query, so comicId 7 with
     * page 12 gives v1/comic/history/7?last_page=12.
     */
    @PUT("v1/comic/history/{comic_id}")
    fun updateComicHistoryPage(
        @Header("Authorization") authorization: String,
        @Path("comic_id") comicId: Int,
        @Query("last_page") page: Int
    ): Observable<Response<String>>

    /**
     * One type's comics, sorted; serial 1 keeps the ended ones, 0 the running ones, null both.
     */
    @GET("v1/comic/list")
    fun getComicList(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("sort") sort: Int?,
        @Query("serial") serial: Int?,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v1/comic/rand4")
    fun getRandom4Comics(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v2/comic/classic/detail")
    fun getClassicComicDetail(
        @Header("Authorization") authorization: String,
        @Query("id") id: Int,
        @Query("type") type: Int,
        @Query("sort") sort: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int,
        @Query("chain") chain: String,
        @Query("host") host: String
    ): Observable<Response<String>>

    @GET("v2/comic/ranking")
    fun getRankingComics(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int,
        @Query("range") range: Int,
        @Query("chain") chain: String,
        @Query("host") host: String
    ): Observable<Response<String>>

    @GET("v2/comic/new")
    fun getNewComics(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int,
        @Query("chain") chain: String,
        @Query("host") host: String
    ): Observable<Response<String>>

    /**
     * type is a required Int here, while the anime index in AnimateApi takes it as nullable.
     */
    @GET("v3/combine/comic/index")
    fun getCombineComicIndex(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("chain") chain: String,
        @Query("host") host: String
    ): Observable<Response<String>>

    @POST("v1/comic/report")
    fun reportComic(
        @Header("Authorization") authorization: String,
        @Body reportBean: ReportBody
    ): Observable<Response<String>>

    /**
     * A null type is dropped from the query, so the request goes out with only counts and pages.
     */
    @GET("v1/comic/rand")
    fun getRandomComics(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int?,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    /**
     * Of the v2 reads that take a type, only this one accepts null, which Retrofit then leaves out
     * of the query.
     */
    @GET("v2/comic/continued")
    fun getContinuedComics(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int?,
        @Query("chain") chain: String,
        @Query("host") host: String
    ): Observable<Response<String>>

    /**
     * Like the anime version, it posts no body; the wrap_classic string travels URL-encoded in the
     * query.
     */
    @POST("v1/comic/classic")
    fun submitClassicComic(
        @Header("Authorization") authorization: String,
        @Query("wrap_classic") wrapClassic: String
    ): Observable<Response<String>>

    /**
     * Unlike updateComicHistoryPage, the id here is a query value next to a required series
     * string, so the query carries series, comic_id and then last_page.
     */
    @PUT("v2/comic/history")
    fun updateComicSeriesHistory(
        @Header("Authorization") authorization: String,
        @Query("series") series: String,
        @Query("comic_id") comicId: Int,
        @Query("last_page") page: Int
    ): Observable<Response<String>>

    @GET("v1/comic/rand2")
    fun getRandom2Comics(
        @Header("Authorization") authorization: String,
        @Query("tag") tag: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    /** A home theme's comics, as the anime and novel theme lists ask for theirs. */
    @GET("v1/comic/theme")
    fun getTheme(
        @Header("Authorization") authorization: String,
        @Query("id") id: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    @GET("v1/comic/classic")
    fun getClassicComics(
        @Header("Authorization") authorization: String
    ): Observable<Response<String>>

    @GET("v1/comic/rand3")
    fun getRandom3Comics(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Observable<Response<String>>

    /**
     * Reads by id as a query value with counts and pages, unlike getComicInternal, which puts
     * comicId in the path.
     */
    @GET("v2/comic/read")
    fun getReadComic(
        @Header("Authorization") authorization: String,
        @Query("id") id: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int,
        @Query("chain") chain: String,
        @Query("host") host: String
    ): Observable<Response<String>>

    @GET("v2/combine/comic/internal/{comic_id}")
    fun getComicInternal(
        @Header("Authorization") authorization: String,
        @Path("comic_id") comicId: Int,
        @Query("chain") chain: String,
        @Query("host") host: String
    ): Observable<Response<String>>

    /**
     * The ids string is sent whole as one query value.
     */
    @DELETE("v1/comic/favorite")
    fun deleteComicFavorites(
        @Header("Authorization") authorization: String,
        @Query("ids") ids: String
    ): Observable<Response<String>>

    /**
     * end is a plain Int query value, and this read takes no type, unlike the other v2 lists.
     */
    @GET("v2/comic/korea")
    fun getKoreaComics(
        @Header("Authorization") authorization: String,
        @Query("end") end: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int,
        @Query("chain") chain: String,
        @Query("host") host: String
    ): Observable<Response<String>>

    /**
     * Takes a path id plus chain and host, with no paging, so comicId 7 requests
     * v2/comic/directory/7 with only those two query values.
     */
    @GET("v2/comic/directory/{comic_id}")
    fun getComicDirectory(
        @Header("Authorization") authorization: String,
        @Path("comic_id") comicId: Int,
        @Query("chain") chain: String,
        @Query("host") host: String
    ): Observable<Response<String>>

    @GET("v2/comic/recommend")
    fun getRecommendComics(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int,
        @Query("chain") chain: String,
        @Query("host") host: String
    ): Observable<Response<String>>

    // The comment routes, as ob.AnimeService has them for anime.
    @GET("v1/comic/message")
    fun getMessages(@Header("Authorization") authorization: String, @Query("hash") hash: String,
                    @Query("counts") counts: Int, @Query("pages") pages: Int): Observable<Response<String>>

    /**
     * Posting, replying and reporting send their text and numbers as query values with no request
     * body, so content ends up URL-encoded in the URL itself.
     */
    @POST("v1/comic/message")
    fun postMessage(@Header("Authorization") authorization: String, @Query("hash") hash: String,
                    @Query("content") content: String): Observable<Response<String>>

    /**
     * Replies are listed by parent_id alone, while postReply needs both the hash and the
     * parent_id.
     */
    @GET("v1/comic/message/reply")
    fun getReplies(@Header("Authorization") authorization: String, @Query("parent_id") parentId: Int,
                   @Query("counts") counts: Int, @Query("pages") pages: Int): Observable<Response<String>>

    @POST("v1/comic/message/reply")
    fun postReply(@Header("Authorization") authorization: String, @Query("hash") hash: String,
                  @Query("parent_id") parentId: Int, @Query("content") content: String): Observable<Response<String>>

    /**
     * Reading, deleting, liking and unliking a message all key on message_id in the path. Like and
     * unlike share one path and differ only by PUT versus DELETE.
     */
    @GET("v1/comic/message/{message_id}")
    fun getMessage(@Header("Authorization") authorization: String, @Path("message_id") messageId: Int): Observable<Response<String>>

    @DELETE("v1/comic/message/{message_id}")
    fun deleteMessage(@Header("Authorization") authorization: String, @Path("message_id") messageId: Int): Observable<Response<String>>

    @PUT("v1/comic/message/like/{message_id}")
    fun likeMessage(@Header("Authorization") authorization: String, @Path("message_id") messageId: Int): Observable<Response<String>>

    @DELETE("v1/comic/message/like/{message_id}")
    fun unlikeMessage(@Header("Authorization") authorization: String, @Path("message_id") messageId: Int): Observable<Response<String>>

    @POST("v1/comic/message/report")
    fun reportMessage(@Header("Authorization") authorization: String, @Query("id") id: Int,
                      @Query("reason") reason: Int): Observable<Response<String>>

    /**
     * The Int rating is keyed by the hash string rather than by a comic_id path value as the
     * favorite and history routes use.
     */
    @POST("v1/comic/rating")
    fun rateComic(@Header("Authorization") authorization: String, @Query("hash") hash: String,
                  @Query("rating") rating: Int): Observable<Response<String>>
}
