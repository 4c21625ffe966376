package db

import api.ApiResult
import cb.MessageDetailResponse
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.data.remote.model.comic.ContentResp
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.body.ReportBody
import com.tormetra.model.response.ComicHomeResp
import com.tormetra.model.response.ComicIntroResp
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SortType
import kotlinx.coroutines.flow.Flow

/**
 * The comics of the coroutine data layer (implemented by [ComicRepoImpl]): each call is a cold
 * flow that sends one request and emits its answer.
 */
interface ComicRepo {

    /** The comic home of one type (banners, sections); the answer is also kept as the home cache. */
    fun getComicsByType(type: ComicType): Flow<ApiResult<ComicHomeResp, ErrorResp>>

    /** Random comics of all types, [limit] a page. */
    fun getComicsPage(page: Int, limit: Int): Flow<ApiResult<ComicRepoImpl.ListDataResp, ErrorResp>>

    /** A comic's intro: its summary, chapters and the comics like it. */
    fun getComicDetail(id: Int): Flow<ApiResult<ComicIntroResp, ErrorResp>>

    fun getComicsSorted(categoryId: Int, type: ComicType, order: SortType, page: Int): Flow<ApiResult<ComicRepoImpl.CategoryDataResp, ErrorResp>>

    /** The chapters of a comic. */
    fun getComicSeries(id: Int): Flow<ApiResult<ComicRepoImpl.ListDataResp, ErrorResp>>

    fun submitReport(reportBody: ReportBody): Flow<ApiResult<String, ErrorResp>>

    fun getRankedComics(type: ComicType, rank: RankType, page: Int): Flow<ApiResult<ComicRepoImpl.ListDataResp, ErrorResp>>

    /** Takes the comics of [ids] (comma-separated) off the likes; true when all of them went. */
    fun getComicsByIds(ids: String): Flow<ApiResult<Boolean, ErrorResp>>

    /** Likes a comic; true when the server took it. */
    fun getComicFavorites(id: Int): Flow<ApiResult<Boolean, ErrorResp>>

    /** The page images of a chapter of [pages] pages. */
    fun getComicInfo(id: Int, pages: Int): Flow<ApiResult<ContentResp, ErrorResp>>

    fun queryHome(args: ComicRepoImpl.HomeQueryArgs?): Flow<ApiResult<ComicRepoImpl.ListDataResp, ErrorResp>>

    fun getComicsPaged(themeId: Int, page: Int): Flow<ApiResult<ComicRepoImpl.ListDataResp, ErrorResp>>

    fun getBanners(): Flow<ApiResult<List<ComicHomeResp.Banner>, ErrorResp>>

    fun getCategoryList(): Flow<ApiResult<List<CategoryItemEntity>, ErrorResp>>

    /** The page images of a chapter, [hashKey] naming the comic's series. */
    fun getChapterImages(id: Int, hashKey: String): Flow<ApiResult<List<String>, ErrorResp>>

    /** Deletes one's own comment; the answer pairs success with the comment's id. */
    fun getRelatedComics(id: Int): Flow<ApiResult<Pair<Boolean, Int>, ErrorResp>>

    fun getComicsByTypePage(type: ComicType, page: Int): Flow<ApiResult<ComicRepoImpl.ListDataResp, ErrorResp>>

    /** Likes a comment. */
    fun getComicRecords(id: Int): Flow<ApiResult<String, ErrorResp>>

    fun postComment(hashKey: String, content: String): Flow<ApiResult<String, ErrorResp>>

    fun getComments(id: Int, hashKey: String): Flow<ApiResult<String, ErrorResp>>

    /** A comment with the comment it answers (head) and a page of its replies. */
    fun getFollowState(id: Int): Flow<ApiResult<MessageDetailResponse, ErrorResp>>

    /** A page of the replies to comment [id], 10 a page. */
    fun getReplyMessages(id: Int, page: Int, pageCount: Int?): Flow<ApiResult<String, ErrorResp>>

    /** Takes a comment's like back. */
    fun getComicStatus(id: Int): Flow<ApiResult<String, ErrorResp>>

    fun postReply(id: Int, hashKey: String, content: String): Flow<ApiResult<String, ErrorResp>>

    /** Reports comment [id] for [page] (the reason). */
    fun getComicRating(id: Int, page: Int): Flow<ApiResult<String, ErrorResp>>

    /** Rates the series [hash] (1-5 stars), once per member. */
    fun rateComic(hash: String, rating: Int): Flow<ApiResult<Boolean, ErrorResp>>

    fun getRecommendedComics(id: Int, page: Int, timeZone: Int?): Flow<ApiResult<ComicRepoImpl.ListDataResp, ErrorResp>>
}
