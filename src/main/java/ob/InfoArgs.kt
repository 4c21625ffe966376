/*
 * Each method builds a FictionApi call with the member's current token, waits for its first
 * emission through send, and parses the body into the result the repository expects. The list
 * calls share one parser that maps entries through FictionMapper and keeps the last page number.
 */
package ob

import api.ApiResult
import app.network.api.FictionApi
import com.google.gson.JsonParser
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.info.MemberModel
import com.tormetra.data.repo.FictionRepoImpl.CategoryDataResp
import com.tormetra.data.repo.FictionRepoImpl.FictionMapper
import com.tormetra.data.repo.FictionRepoImpl.ListDataResp
import com.tormetra.data.repo.FictionRepoImpl.ListQueryArgs
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.body.ReportBody
import com.tormetra.model.response.CategoriesResp
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.FictionHomeResp
import com.tormetra.model.response.FictionListResp
import com.tormetra.model.response.FictionTypeResp
import db.BaseRepository
import io.reactivex.Observable
import org.koin.core.component.inject
import retrofit2.Response

/**
 * The novel calls of FictionRepoImpl over FictionApi, each answered as an [ApiResult]. The calls
 * block: the repository's callers collect on IO.
 */
class InfoArgs : BaseRepository() {

    private val api by inject<FictionApi>()

    private val memberModel by inject<MemberModel>()

    /**
     * Read on every call, so a token change applies to the next request.
     */
    private val token get() = memberModel.getToken()

    /**
     * blockingFirst holds the calling thread until the Observable emits; the body it yields is
     * handed to request together with read.
     */
    private inline fun <T> send(call: () -> Observable<Response<String>>, noinline read: (String) -> T) =
        request({ call().blockingFirst() }, read)

    private fun list(body: String) = gson.fromJson(body, FictionListResp.ListData::class.java).list.let {
        ListDataResp(it.data.map(FictionMapper::toFictionBean), it.lastPage)
    }

    fun getFictionList(args: ListQueryArgs) = send({ api.getNewFiction(token, args.type, args.count, args.page) }, ::list)

    /**
     * A missing category id is sent as 0 and a missing sort as 1. The category entry is rebuilt
     * from the request's id and the response's title and image.
     */
    fun getCategoryList(args: ListQueryArgs) = send({
        api.getClassicDetail(token, args.categoryId ?: 0, args.type, args.sortType?.value ?: 1, args.count, args.page)
    }) { body ->
        gson.fromJson(body, FictionListResp.CategoryList::class.java).list.let {
            CategoryDataResp(CategoryItemEntity(args.categoryId ?: 0, it.title, it.image.orEmpty()),
                it.data.map(FictionMapper::toFictionBean), it.lastPage)
        }
    }

    /**
     * A missing rank type is sent as 1.
     */
    fun getRankList(args: ListQueryArgs) =
        send({ api.getRanking(token, args.type, args.count, args.page, args.rankType?.value ?: 1) }, ::list)

    /**
     * The body is not parsed; read yields true for any body.
     */
    fun report(reportBody: ReportBody) = send({ api.reportFiction(token, reportBody) }) { true }

    fun deleteByIds(ids: String) = send({ api.removeFavorites(token, ids) }) { true }

    fun getDetail(id: Int) = send({ api.getSummary(token, id) }) { body ->
        FictionMapper.toFictionBean(gson.fromJson(success(body), FictionHomeResp.Data::class.java))
    }

    fun getCategoryItem(id: Int) = send({ api.addFavorite(token, id) }) { true }

    fun getCategoryPage(categoryId: Int, count: Int, page: Int) = send({ api.getTheme(token, categoryId, count, page) }, ::list)

    fun getHomeData() = send({ api.getCombinedIndex(token, null) }) { gson.fromJson(it, FictionHomeResp::class.java) }

    fun getRecommend() = send({ api.getClassic(token) }) { body ->
        gson.fromJson(body, CategoriesResp::class.java).list.data.map { CategoryItemEntity(it.id, it.title, it.image.orEmpty()) }
    }

    fun getTypes(): ApiResult<List<FictionTypeBean>, ErrorResp> =
        send({ api.getCategoryText(token) }) { gson.fromJson(it, FictionTypeResp::class.java).success.types }

    /**
     * No token is sent, and the body is returned as it is.
     */
    fun getByUrl(url: String) = send({ api.getFictionByUrl(url) }) { it }

    /**
     * Throws when the body is not valid JSON or not an object, and gives null when success is
     * absent.
     */
    private fun success(body: String) = JsonParser.parseString(body).asJsonObject["success"]
}
