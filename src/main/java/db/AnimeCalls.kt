/*
 * Each AnimeService call is packaged as a flow body that, when collected, routes its Response
 * through repo.request and emits a single ApiResult. Subclasses differ only in their call lambda
 * and body reader. The readers share one Gson instance: list unwraps the paged-list shape, success
 * pulls out the top-level success element, and done ignores the body.
 */
package db

import api.ApiResult
import cb.MessageDetailResponse
import cb.MessageListResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.data.repo.AnimeRepoImpl
import com.tormetra.data.repo.AnimeRepoImpl.AnimateBeanMapper
import com.tormetra.data.repo.AnimeRepoImpl.CategoryDataResp
import com.tormetra.data.repo.AnimeRepoImpl.ListDataResp
import com.tormetra.data.repo.AnimeRepoImpl.QueryArgs
import com.tormetra.model.body.ReportBody
import com.tormetra.model.response.AnimateHomeResp
import com.tormetra.model.response.AnimeListResp
import com.tormetra.model.response.CategoriesResp
import com.tormetra.model.response.CommentListResp
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.VideoIntroResp
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.RankType
import kotlinx.coroutines.flow.FlowCollector
import ob.AnimeService
import retrofit2.Response

/**
 * One request of AnimeRepoImpl as the body of its flow: [call] sends it through AnimeService with
 * the member's token, [read] takes the success body apart.
 */
abstract class AnimeCall<T>(
    private val repo: AnimeRepoImpl,
    private val call: suspend AnimeService.(String) -> Response<String>,
    private val read: (String) -> T
) : suspend (FlowCollector<ApiResult<T, ErrorResp>>) -> Unit {

    /**
     * Emits one result per collection. Because request turns error statuses and thrown exceptions
     * (cancellation aside) into that result, the flow itself does not fail on them.
     */
    override suspend fun invoke(collector: FlowCollector<ApiResult<T, ErrorResp>>) {
        // The token is read inside request's try at collection time, so each new collection uses
        // the current token.
        collector.emit(repo.request({ repo.service.call(repo.memberModel.getToken()) }, read))
    }
}

private val gson = Gson()

private fun <R> parse(body: String, type: Class<R>): R = gson.fromJson(body, type)

/**
 * Returns the raw success element without mapping it, and callers re-serialize it with toString
 * for Gson. A body that is not a JSON object throws here, which request reports as
 * ApiResult.Exception.
 */
private fun success(body: String) = JsonParser.parseString(body).asJsonObject["success"]

/**
 * Keeps lastPage and the items converted by AnimateBeanMapper; the page count is read from the
 * list wrapper, not from the top level.
 */
private fun list(body: String) = parse(body, AnimeListResp.ListData::class.java).list.let {
    ListDataResp(it.lastPage, it.data.map(AnimateBeanMapper::toAnimateBean))
}

/** A call whose success says all: the body holds nothing the caller reads. */
private fun done(@Suppress("UNUSED_PARAMETER") body: String) = true

/**
 * index is sent as the category id and reused as the CategoryItemEntity id, so the header entry
 * names the category that was requested.
 */
class InfoArgs(repo: AnimeRepoImpl, index: Int, args: QueryArgs) : AnimeCall<CategoryDataResp>(repo, {
    /**
     * Missing query fields fall back to sort code 1 (SortType.NEW's value), 18 items and page 1.
     * For example, QueryArgs with only a type asks for the first 18 titles of sort 1.
     */
    getCategoryPage(it, index, args.type.typeValue, (args.sortType?.value ?: 1), args.count ?: 18, args.page ?: 1)
}, { body ->
    parse(body, AnimeListResp.CategoryList::class.java).list.let {
        // A null image becomes an empty string, so the entity's image is never null.
        CategoryDataResp(CategoryItemEntity(index, it.title, it.image.orEmpty()), it.data.map(AnimateBeanMapper::toAnimateBean), it.lastPage)
    }
})

class ResolutionModel(repo: AnimeRepoImpl, type: AnimateType, rankType: RankType, count: Int, page: Int) :
    AnimeCall<ListDataResp>(repo, { getRankList(it, type.typeValue, count, page, rankType.value) }, ::list)

class QueryAnimeListBody(repo: AnimeRepoImpl, args: QueryArgs) : AnimeCall<ListDataResp>(repo, {
    // Unlike InfoArgs, a missing sortType or serialType is sent as null rather than defaulted;
    // count and page still default to 18 and 1.
    getList(it, args.type.typeValue, args.sortType?.value, args.serialType?.value, args.count ?: 18, args.page ?: 1)
}, ::list)

class AnimatesByTypeBody(repo: AnimeRepoImpl, type: AnimateType) :
    AnimeCall<AnimateHomeResp>(repo, { getHomeData(it, type.typeValue) }, { parse(it, AnimateHomeResp::class.java) })

/**
 * The ReportBody is passed to report as given, and any 2xx status yields true because done never
 * looks at the body.
 */
class ReportAnimeBody(repo: AnimeRepoImpl, body: ReportBody) : AnimeCall<Boolean>(repo, { report(it, body) }, ::done)

class AnimesByIdsBody(repo: AnimeRepoImpl, ids: String) : AnimeCall<Boolean>(repo, { removeFavorites(it, ids) }, ::done)

class AnimeDetailBody(repo: AnimeRepoImpl, id: Int) :
    AnimeCall<VideoIntroResp>(repo, { getAnimeDetail(it, id) }, { parse(it, VideoIntroResp::class.java) })

class AnimeListByTypeBody(repo: AnimeRepoImpl, type: AnimateType, count: Int, page: Int) :
    AnimeCall<ListDataResp>(repo, { getNewList(it, type.typeValue, count, page) }, ::list)

class CategoryListBody(repo: AnimeRepoImpl, id: Int) : AnimeCall<Boolean>(repo, { addFavorite(it, id) }, ::done)

class PagedAnimesBody(repo: AnimeRepoImpl, themeId: Int, count: Int, page: Int) :
    AnimeCall<ListDataResp>(repo, { getTheme(it, themeId, count, page) }, ::list)

class CategoriesBody(repo: AnimeRepoImpl) : AnimeCall<List<CategoryItemEntity>>(repo, { getCategories(it) }, { body ->
    parse(body, CategoriesResp::class.java).list.data.map { CategoryItemEntity(it.id, it.title, it.image.orEmpty()) }
})

class HomeDataBody(repo: AnimeRepoImpl) :
    AnimeCall<AnimateHomeResp>(repo, { getHomeData(it, null) }, { parse(it, AnimateHomeResp::class.java) })

class AnimeByHashBody(repo: AnimeRepoImpl, hash: String, rating: Int) : AnimeCall<Boolean>(repo, { sendRating(it, hash, rating) }, ::done)

/**
 * Only the success element is parsed, so the detail response is built without the outer wrapper.
 */
class DirectoryArgs(repo: AnimeRepoImpl, id: Int) :
    AnimeCall<MessageDetailResponse>(repo, { getMessage(it, id) }, { parse(success(it).toString(), MessageDetailResponse::class.java) })

class AnimeCollectBody(repo: AnimeRepoImpl, id: Int) : AnimeCall<Boolean>(repo, { likeMessage(it, id) }, ::done)

class PostCommentBody(repo: AnimeRepoImpl, hash: String, content: String) :
    AnimeCall<CommentListResp.Comment>(repo, { postMessage(it, hash, content) }, { parse(success(it).toString(), CommentListResp.Comment::class.java) })

class CommentPageBody(repo: AnimeRepoImpl, hash: String, count: Int, page: Int) :
    AnimeCall<MessageListResponse>(repo, { getMessages(it, hash, count, page) }, { parse(it, MessageListResponse::class.java) })

class RecommendationsBody(repo: AnimeRepoImpl, id: Int) : AnimeCall<Boolean>(repo, { unlikeMessage(it, id) }, ::done)

/**
 * The deletion counts when success.data is above zero. For example, 1 gives (true, "") and 0 gives
 * (false, ""); the message half is always empty here.
 */
class IntroModel(repo: AnimeRepoImpl, id: Int) : AnimeCall<Pair<Boolean, String>>(repo, { deleteMessage(it, id) }, {
    (success(it).asJsonObject["data"].asInt > 0) to ""
})

class MessageInfo(repo: AnimeRepoImpl, hash: String, parentId: Int, content: String) :
    AnimeCall<CommentListResp.Comment>(repo, { postReply(it, hash, parentId, content) }, { parse(success(it).toString(), CommentListResp.Comment::class.java) })

class SearchResultsBody(repo: AnimeRepoImpl, id: Int, reason: Int) : AnimeCall<Boolean>(repo, { reportMessage(it, id, reason) }, ::done)

/**
 * pageCount is accepted but never sent; only count and page reach getReplies.
 */
class FilteredAnimesBody(repo: AnimeRepoImpl, parentId: Int, count: Int, page: Int, @Suppress("UNUSED_PARAMETER") pageCount: Int?) :
    AnimeCall<MessageListResponse>(repo, { getReplies(it, parentId, count, page) }, { parse(it, MessageListResponse::class.java) })
