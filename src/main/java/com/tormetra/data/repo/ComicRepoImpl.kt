/*
 * Fetches comic data from the remote comic API and exposes each call as a cold Flow that emits one
 * result wrapped by the base repository's request helper. Each method reads the member token at
 * call time, and many also read the comic host's chain and address, through getters over
 * Koin-injected objects. It then blocks on the Rx call's first item and parses the body with gson
 * into beans or simple values. Paged lists go through list() and ComicBeanMapper, and the
 * recommend home answer is also written to the cache directory. Nothing runs until a flow is
 * collected, and each collection makes a fresh request.
 */
package com.tormetra.data.repo

import android.os.Parcelable
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.body.ReportBody
import com.tormetra.model.response.ComicHomeResp
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.RankType
import com.tormetra.model.type.SerialType
import com.tormetra.model.type.SortType
import db.BaseRepository
import db.ComicRepo
import kotlinx.coroutines.flow.flow
import android.content.Context
import api.ApiResult
import cb.MessageDetailResponse
import app.network.JsonUtils
import com.common.network.rx.extension.util.successText
import app.network.api.ComicApi
import com.tormetra.data.remote.model.comic.ContentResp
import com.tormetra.model.response.CategoriesResp
import com.tormetra.model.response.ComicIntroResp
import com.tormetra.model.response.ComicListResp
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.type.HostType
import org.koin.core.component.get
import retrofit2.Response
import java.io.File
import kotlinx.parcelize.Parcelize
import org.koin.core.component.inject
import app.account.UserManager
import host.HostModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ComicRepoImpl : BaseRepository(), ComicRepo {

    private val localStore by inject<UserManager>()

    /**
     * Koin resolves these injected fields lazily on first access, so the container must be started
     * before any repository method runs.
     */
    private val remoteApi by inject<HostModel>()

    private val memberModel by inject<MemberModel>()

    private val api by inject<ComicApi>()

    /**
     * A getter rather than a stored value, so each request sends whatever token the member model
     * holds when the flow is collected.
     */
    private val token get() = memberModel.getToken()

    /** The comic host in use sends its chain and address with the v2 and v3 calls. */
    private val chain get() = remoteApi.getHost(HostType.COMIC)?.chain.orEmpty()

    /**
     * Like chain, this is read again for every request and falls back to an empty string when no
     * comic host is registered.
     */
    private val host get() = remoteApi.getHost(HostType.COMIC)?.url.orEmpty()

    /** A paged list answer, its items as beans, with its last page. */
    private inline fun list(call: () -> Response<String>) = request(call) {
        // The answer's lastPage becomes ListDataResp.total, so callers of list() get a page count
        // rather than an item count.
        gson.fromJson(it, ComicListResp.ListData::class.java).list.let { l -> ListDataResp(l.data.map(::toComicBean), l.lastPage) }
    }

    /** Keeps the recommend page's last home answer where that page reads it before going to the network. */
    private fun cacheHome(result: ApiResult<ComicHomeResp, ErrorResp>) {
        // Failed results are never written, so an earlier successful answer stays on disk.
        if (result !is ApiResult.Success) return
        // Any I/O or serialization error is swallowed, so caching cannot fail the request that
        // produced the data.
        runCatching {
            val dir = File(get<Context>().cacheDir, "data_cache").apply { mkdirs() }
            // Each write overwrites the single comic_home file, so only the latest answer is kept.
            File(dir, "comic_home").writeText(gson.toJson(result.data))
        }
    }

    override fun getComicsByType(type: ComicType) = flow {
        // Only RECOMMEND is cached, because every type would otherwise overwrite the same home
        // file; the result is emitted after it is written.
        emit(request<ComicHomeResp>({ api.getCombineComicIndex(token, type.typeValue, chain, host).blockingFirst() }).also { if (type == ComicType.RECOMMEND) cacheHome(it) })
    }

    override fun getComicsPage(page: Int, limit: Int) = flow { emit(list { api.getRandomComics(token, null, limit, page).blockingFirst() }) }

    override fun getComicDetail(id: Int) = flow { emit(request<ComicIntroResp> { api.getComicInternal(token, id, chain, host).blockingFirst() }) }

    override fun getComicsSorted(id: Int, type: ComicType, sortType: SortType, page: Int) =
        flow {
            // Always asks for 18 entries per page; the list's own title and image become the
            // CategoryItemEntity, with a missing image turned into an empty string.
            emit(request({ api.getClassicComicDetail(token, id, type.typeValue, sortType.value, 18, page, chain, host).blockingFirst() }) {
                val list = gson.fromJson(it, ComicListResp.CategoryList::class.java).list
                CategoryDataResp(CategoryItemEntity(id, list.title, list.image.orEmpty()), list.data.map(::toComicBean), list.lastPage)
            })
        }

    override fun getComicSeries(id: Int) = flow {
        emit(request({ api.getComicDirectory(token, id, chain, host).blockingFirst() }) {
            // Unlike list(), total here is the number of entries returned, so 5 beans give a total
            // of 5 rather than a last page.
            gson.fromJson(it, ComicListResp.HomeListData::class.java).list.data.map(::toComicBean).let { l -> ListDataResp(l, l.size) }
        })
    }

    override fun submitReport(reportBody: ReportBody) = flow { emit(request<String>({ api.reportComic(token, reportBody).blockingFirst() }) { it }) }

    override fun getRankedComics(type: ComicType, rankType: RankType, page: Int) =
        flow { emit(list { api.getRankingComics(token, type.typeValue, 18, page, rankType.value, chain, host).blockingFirst() }) }

    override fun getComicsByIds(ids: String) = flow {
        // Calls the favorite delete endpoint and yields true only when the returned data count
        // equals the number of comma-separated ids, so "3,7,9" needs 3; an empty ids string still
        // splits into one element.
        emit(request({ api.deleteComicFavorites(token, ids).blockingFirst() }) { JsonUtils.getElement(successText(it), "data")?.asInt == ids.split(',').size })
    }

    override fun getComicFavorites(id: Int) = flow {
        // True only when the data element is the string ok; a missing element gives null, which
        // compares false.
        emit(request({ api.updateFavoriteComic(token, id).blockingFirst() }) { JsonUtils.getElement(successText(it), "data")?.asString == "ok" })
    }

    override fun getComicInfo(id: Int, pages: Int) = flow { emit(request<ContentResp>({ api.getReadComic(token, id, 0, pages, chain, host).blockingFirst() }) { gson.fromJson(successText(it), ContentResp::class.java) }) }

    override fun queryHome(args: HomeQueryArgs?) = flow {
        // A null argument means the recommend type with every optional field null; count and page
        // then default to 18 and 1 below, and null sort and serial types are sent as null.
        val query = args ?: HomeQueryArgs(ComicType.RECOMMEND, null, null, null, null)
        emit(list { api.getComicList(token, query.type.typeValue, query.sortType?.value, query.serialType?.value, query.count ?: 18, query.page ?: 1).blockingFirst() })
    }

    /**
     * The 18 sits between the theme and the caller's page.
     */
    override fun getComicsPaged(themeId: Int, page: Int) =
        flow { emit(list { api.getTheme(token, themeId, 18, page).blockingFirst() }) }

    override fun getBanners() = flow {
        // Hits the same endpoint as getComicsByType for RECOMMEND but does not cache; a null
        // success or banner gives an empty result.
        emit(request({ api.getCombineComicIndex(token, ComicType.RECOMMEND.typeValue, chain, host).blockingFirst() }) {
            gson.fromJson(it, ComicHomeResp::class.java).success?.banner.orEmpty()
        })
    }

    override fun getCategoryList() = flow {
        // Each category keeps its id and title, and a null image becomes an empty string.
        emit(request({ api.getClassicComics(token).blockingFirst() }) {
            gson.fromJson(it, CategoriesResp::class.java).list.data.map { c -> CategoryItemEntity(c.id, c.title, c.image.orEmpty()) }
        })
    }

    /**
     * Uses the same read endpoint as getComicInfo, with 0 for both numeric arguments, and returns
     * only the data part.
     */
    override fun getChapterImages(id: Int, hashKey: String) =
        flow { emit(request({ api.getReadComic(token, id, 0, 0, chain, host).blockingFirst() }) { gson.fromJson(successText(it), ContentResp::class.java).data }) }

    /**
     * The result ignores the body and pairs true with the id passed in.
     */
    override fun getRelatedComics(id: Int) =
        flow { emit(request({ api.deleteMessage(token, id).blockingFirst() }) { true to id }) }

    override fun getComicsByTypePage(type: ComicType, page: Int) =
        flow { emit(list { api.getNewComics(token, type.typeValue, 18, page, chain, host).blockingFirst() }) }

    /**
     * These message calls hand back the raw body string untouched, leaving parsing to the caller.
     */
    override fun getComicRecords(id: Int) =
        flow { emit(request<String>({ api.likeMessage(token, id).blockingFirst() }) { it }) }

    override fun postComment(hashKey: String, content: String) =
        flow { emit(request<String>({ api.postMessage(token, hashKey, content).blockingFirst() }) { it }) }

    /**
     * Sends a fixed 10, followed by the id.
     */
    override fun getComments(id: Int, hashKey: String) =
        flow { emit(request<String>({ api.getMessages(token, hashKey, 10, id).blockingFirst() }) { it }) }

    /**
     * Unlike its neighbours, this call parses the body into a MessageDetailResponse.
     */
    override fun getFollowState(id: Int) =
        flow { emit(request({ api.getMessage(token, id).blockingFirst() }) { gson.fromJson(successText(it), MessageDetailResponse::class.java) }) }

    override fun getReplyMessages(id: Int, page: Int, pageCount: Int?) =
        flow { emit(request<String>({ api.getReplies(token, id, 10, page).blockingFirst() }) { it }) }

    override fun getComicStatus(id: Int) =
        flow { emit(request<String>({ api.unlikeMessage(token, id).blockingFirst() }) { it }) }

    override fun postReply(id: Int, hashKey: String, content: String) =
        flow { emit(request<String>({ api.postReply(token, hashKey, id, content).blockingFirst() }) { it }) }

    override fun getComicRating(id: Int, page: Int) =
        flow { emit(request<String>({ api.reportMessage(token, id, page).blockingFirst() }) { it }) }

    /**
     * Emits true whenever the request helper maps a body; the body itself is not read.
     */
    override fun rateComic(hash: String, rating: Int) =
        flow { emit(request({ api.rateComic(token, hash, rating).blockingFirst() }) { true }) }

    /**
     * Asks for 10 entries per page and parses the answer through list().
     */
    override fun getRecommendedComics(id: Int, page: Int, timeZone: Int?) =
        flow { emit(list { api.getRecommendComics(token, id, 10, page, chain, host).blockingFirst() }) }

    /**
     * total carries the last page when built by list() but the item count when built by
     * getComicSeries; being Parcelable, it can travel in a Bundle.
     */
    @Parcelize
    data class ListDataResp(
        val data: List<ComicBean>,
        val total: Int,
    ) : Parcelable

    /**
     * Pairs a sorted page with its category header; total is the last page from the answer.
     */
    @Parcelize
    data class CategoryDataResp(
        val categoryItem: CategoryItemEntity,
        val data: List<ComicBean>,
        val total: Int,
    ) : Parcelable

    companion object {
        fun toComicBean(data: ComicHomeResp.Data) = ComicBeanMapper.toComicBean(data)

        /**
         * Without this JvmName, the extension and the plain function above would share one JVM
         * signature taking a single Data argument, and the class would not compile.
         */
        @JvmName("mapToComicBean")
        fun ComicHomeResp.Data.toComicBean() = ComicBeanMapper.toComicBean(this)
    }

    object ComicBeanMapper {

        /**
         * Fields the answer may omit are set only when present, so otherwise the bean keeps its
         * defaults.
         */
        fun toComicBean(data: ComicHomeResp.Data) = ComicBean().apply {
            comicId = data.id
            seriesHash = data.seriesHashKey
            name = data.name
            data.series?.let { series = it }
            coverUrl = data.coverPath
            coverFullUrl = data.fullCoverPath
            data.author?.let { author.addAll(it) }
            data.tag?.let { tagList.addAll(it) }
            // Codes 1 to 6 pick a specific type and anything else falls back to RECOMMEND, so 4
            // gives HANMAN and 0 gives RECOMMEND.
            type = when (data.type) {
                1 -> ComicType.TANKOBON
                2 -> ComicType.SHORT
                3 -> ComicType.DOUJIN
                4 -> ComicType.HANMAN
                5 -> ComicType.CG
                6 -> ComicType.COSPLAY
                else -> ComicType.RECOMMEND
            }
            data.season?.let { season = it.toInt() }
            data.chapter?.let { chapter = it.toInt() }
            data.volume?.let { volume = it.toInt() }
            data.maxChapter?.let { maxChapter = it.toInt() }
            data.maxVolume?.let { maxVolume = it.toInt() }
            pages = data.pages
            // Flags arrive as "Y" strings, and any other value gives false.
            seriesStamp = data.seriesStamp.equals("Y")
            data.seriesNumber?.let { seriesNumber = it.toInt() }
            viewCount = data.viewCount
            isFavorite = data.favoriteStamp.equals("Y")
            data.lockStamp?.let { isLocked = it.equals("Y") }
            data.lastStamp?.let { isLastRead = it.equals("Y") }
            // isEnd stays null rather than false when the end flag is missing.
            isEnd = data.end?.equals("Y")
            isVipTag = data.vipOnly.equals("Y")
            isNewTag = data.latest.equals("Y")
            data.lastPage?.let { lastPage = it.toInt() }
            data.rating?.let { rating = it.toFloat() }
            data.personalRate?.let { personalRating = it.toInt() }
            data.collectCount?.let { collectCount = it.toInt() }
            data.replies?.let { replyCount = it.toInt() }
            // The text is parsed in the device's default locale and time zone into epoch
            // milliseconds, and text that does not match the pattern gives 0.
            data.openedAt?.let {
                openTime = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .parse(it)?.time ?: 0L
                } catch (e: ParseException) {
                    0L
                }
            }
            // Parsed the same way as openTime.
            data.updatedAt?.let {
                updateTime = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .parse(it)?.time ?: 0L
                } catch (e: ParseException) {
                    0L
                }
            }
        }
    }

    /**
     * A null count or page falls back to 18 or 1 in queryHome.
     */
    @Parcelize
    data class HomeQueryArgs(
        val type: ComicType,
        val count: Int?,
        val page: Int?,
        val sortType: SortType?,
        val serialType: SerialType?,
    ) : Parcelable
}
