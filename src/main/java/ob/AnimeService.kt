package ob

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

/**
 * The anime routes the coroutine data layer (AnimeRepoImpl) calls. Each method returns the raw
 * body, as the app's other services do; the repository parses it. Where AnimateApi already has a
 * route for the same call, this uses its path and verb.
 *
 * Routes added here, with nothing like them in AnimateApi (the same routes with `comic` or
 * `fiction` in place of `animat` serve the other kinds):
 * - GET    v1/animat/list?type&sort&serial&counts&pages   one type's titles, sorted, serial or ended
 * - GET    v1/animat/theme?id&counts&pages                a home theme's titles
 * - GET    v1/animat/message?hash&counts&pages            a title's comments, newest first
 * - GET    v1/animat/message/{message_id}                 a comment, the comment it answers, its replies
 * - POST   v1/animat/message?hash&content                 comments on a title
 * - GET    v1/animat/message/reply?parent_id&counts&pages the replies to a comment
 * - POST   v1/animat/message/reply?hash&parent_id&content replies to a comment
 * - DELETE v1/animat/message/{message_id}                 deletes one's own comment or reply
 * - PUT    v1/animat/message/like/{message_id}            likes a comment
 * - DELETE v1/animat/message/like/{message_id}            takes the like back
 * - POST   v1/animat/message/report?id&reason             reports a comment
 * - POST   v1/animat/rating?hash&rating                   rates a title (1-5), once per member
 */
interface AnimeService {

    @GET("v2/combine/animat/index")
    suspend fun getHomeData(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int?
    ): Response<String>

    @GET("v1/combine/animat/internal/{animate_id}")
    suspend fun getAnimeDetail(
        @Header("Authorization") authorization: String,
        @Path("animate_id") animateId: Int
    ): Response<String>

    @GET("v1/animat/classic")
    suspend fun getCategories(
        @Header("Authorization") authorization: String
    ): Response<String>

    @GET("v1/animat/classic/detail")
    suspend fun getCategoryPage(
        @Header("Authorization") authorization: String,
        @Query("id") id: Int,
        @Query("type") type: Int,
        @Query("sort") sort: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Response<String>

    @GET("v1/animat/list")
    suspend fun getList(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("sort") sort: Int?,
        @Query("serial") serial: Int?,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Response<String>

    @GET("v1/animat/new")
    suspend fun getNewList(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Response<String>

    @GET("v1/animat/ranking")
    suspend fun getRankList(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int,
        @Query("range") range: Int
    ): Response<String>

    @GET("v1/animat/recommend")
    suspend fun getRecommendList(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Response<String>

    @GET("v1/animat/rand")
    suspend fun getRandomList(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int?,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Response<String>

    @GET("v1/animat/series")
    suspend fun getSeriesList(
        @Header("Authorization") authorization: String,
        @Query("tag") tag: String,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Response<String>

    @GET("v1/animat/theme")
    suspend fun getTheme(
        @Header("Authorization") authorization: String,
        @Query("id") id: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Response<String>

    @GET("v1/animat/continued")
    suspend fun getContinued(
        @Header("Authorization") authorization: String,
        @Query("type") type: Int?
    ): Response<String>

    @GET("v2/animat/batch")
    suspend fun getByIds(
        @Header("Authorization") authorization: String,
        @Query("ids") ids: String
    ): Response<String>

    @PUT("v1/animat/favorite/{animate_id}")
    suspend fun addFavorite(
        @Header("Authorization") authorization: String,
        @Path("animate_id") animateId: Int
    ): Response<String>

    @DELETE("v1/animat/favorite")
    suspend fun removeFavorites(
        @Header("Authorization") authorization: String,
        @Query("ids") ids: String
    ): Response<String>

    @PUT("v1/animat/history/{animate_id}")
    suspend fun updateHistory(
        @Header("Authorization") authorization: String,
        @Path("animate_id") animateId: Int
    ): Response<String>

    @POST("v1/animat/report")
    suspend fun report(
        @Header("Authorization") authorization: String,
        @Body reportBody: ReportBody
    ): Response<String>

    @GET("v1/animat/message")
    suspend fun getMessages(
        @Header("Authorization") authorization: String,
        @Query("hash") hash: String,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Response<String>

    @POST("v1/animat/message")
    suspend fun postMessage(
        @Header("Authorization") authorization: String,
        @Query("hash") hash: String,
        @Query("content") content: String
    ): Response<String>

    @GET("v1/animat/message/reply")
    suspend fun getReplies(
        @Header("Authorization") authorization: String,
        @Query("parent_id") parentId: Int,
        @Query("counts") counts: Int,
        @Query("pages") pages: Int
    ): Response<String>

    @POST("v1/animat/message/reply")
    suspend fun postReply(
        @Header("Authorization") authorization: String,
        @Query("hash") hash: String,
        @Query("parent_id") parentId: Int,
        @Query("content") content: String
    ): Response<String>

    @GET("v1/animat/message/{message_id}")
    suspend fun getMessage(
        @Header("Authorization") authorization: String,
        @Path("message_id") messageId: Int
    ): Response<String>

    @DELETE("v1/animat/message/{message_id}")
    suspend fun deleteMessage(
        @Header("Authorization") authorization: String,
        @Path("message_id") messageId: Int
    ): Response<String>

    @PUT("v1/animat/message/like/{message_id}")
    suspend fun likeMessage(
        @Header("Authorization") authorization: String,
        @Path("message_id") messageId: Int
    ): Response<String>

    @DELETE("v1/animat/message/like/{message_id}")
    suspend fun unlikeMessage(
        @Header("Authorization") authorization: String,
        @Path("message_id") messageId: Int
    ): Response<String>

    @POST("v1/animat/message/report")
    suspend fun reportMessage(
        @Header("Authorization") authorization: String,
        @Query("id") messageId: Int,
        @Query("reason") reason: Int
    ): Response<String>

    @POST("v1/animat/rating")
    suspend fun sendRating(
        @Header("Authorization") authorization: String,
        @Query("hash") hash: String,
        @Query("rating") rating: Int
    ): Response<String>
}
