package db

import api.ApiResult
import cb.MessageDetailResponse
import cb.MessageListResponse
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.data.repo.AnimeRepoImpl.CategoryDataResp
import com.tormetra.data.repo.AnimeRepoImpl.ListDataResp
import com.tormetra.data.repo.AnimeRepoImpl.QueryArgs
import com.tormetra.model.body.ReportBody
import com.tormetra.model.response.AnimateHomeResp
import com.tormetra.model.response.CommentListResp
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.VideoIntroResp
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.RankType
import kotlinx.coroutines.flow.Flow

/**
 * The anime data the screens ask for (AnimeRepoImpl). Each call is a cold flow that sends one
 * request when collected and emits its answer.
 */
interface AnimeRepo {

    /** A category's titles of one type, sorted ([index] is the category id). */
    fun queryAnimes(index: Int, queryArgs: QueryArgs): Flow<ApiResult<CategoryDataResp, ErrorResp>>

    fun getRankedAnimes(animeType: AnimateType, rankType: RankType, page: Int): Flow<ApiResult<ListDataResp, ErrorResp>>

    /** One type's titles, sorted, serial or ended. */
    fun queryAnimeList(queryArgs: QueryArgs): Flow<ApiResult<ListDataResp, ErrorResp>>

    /** The home page of one type (banners). */
    fun getAnimesByType(mongoType: AnimateType): Flow<ApiResult<AnimateHomeResp, ErrorResp>>

    fun reportAnime(body: ReportBody): Flow<ApiResult<Boolean, ErrorResp>>

    /** Takes the titles [hashKeys] (ids joined by ",") out of the member's likes. */
    fun getAnimesByIds(hashKeys: String): Flow<ApiResult<Boolean, ErrorResp>>

    /** A title with its episodes and titles alike. */
    fun getAnimeDetail(id: Int): Flow<ApiResult<VideoIntroResp, ErrorResp>>

    /** The newest titles of one type. */
    fun getAnimeListByType(page: Int, type: AnimateType): Flow<ApiResult<ListDataResp, ErrorResp>>

    /** Adds the title [id] to the member's likes. */
    fun getCategoryList(id: Int): Flow<ApiResult<Boolean, ErrorResp>>

    /** A theme's titles ([page] is the theme id, [pageCount] the page). */
    fun getPagedAnimes(page: Int, pageCount: Int): Flow<ApiResult<ListDataResp, ErrorResp>>

    fun getCategories(): Flow<ApiResult<List<CategoryItemEntity>, ErrorResp>>

    fun getHomeData(): Flow<ApiResult<AnimateHomeResp, ErrorResp>>

    /** Rates the title [animeHash] with [anime] stars. */
    fun getAnimeByHash(anime: Int, animeHash: String): Flow<ApiResult<Boolean, ErrorResp>>

    /** A comment with the comment it answers. */
    fun getAnimeInfo(animeId: Int): Flow<ApiResult<MessageDetailResponse, ErrorResp>>

    /** Likes the comment [id]. */
    fun getAnimeCollect(id: Int): Flow<ApiResult<Boolean, ErrorResp>>

    fun postComment(hash: String, comment: String): Flow<ApiResult<CommentListResp.Comment, ErrorResp>>

    /** A page of the title's comments. */
    fun getCommentPage(num: Int, hash: String): Flow<ApiResult<MessageListResponse, ErrorResp>>

    /** Takes back the like of the comment [id]. */
    fun getRecommendations(id: Int): Flow<ApiResult<Boolean, ErrorResp>>

    /** Deletes one's own comment [id]: whether it went, and the server's word. */
    fun getRelatedAnimes(id: Int): Flow<ApiResult<Pair<Boolean, String>, ErrorResp>>

    /** Replies to the comment [index]. */
    fun postReply(index: Int, hash: String, comment: String): Flow<ApiResult<CommentListResp.Comment, ErrorResp>>

    /** Reports the comment [page] for the reason [pageCount]. */
    fun getSearchResults(page: Int, pageCount: Int): Flow<ApiResult<Boolean, ErrorResp>>

    /** A page of the replies to the comment [animeType]. */
    fun getFilteredAnimes(animeType: Int, page: Int, pageCount: Int?): Flow<ApiResult<MessageListResponse, ErrorResp>>
}
