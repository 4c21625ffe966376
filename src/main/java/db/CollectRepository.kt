package db

import app.network.JsonUtils
import app.network.api.AnimateApi
import app.network.api.ComicApi
import app.network.api.FictionApi
import app.network.api.HistoryApi
import com.tormetra.activity.info.MemberModel
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.body.AnimateRecordBody
import com.tormetra.model.body.FictionRecordBody
import com.tormetra.model.body.RecordBody
import com.tormetra.model.response.AnimeListResp
import com.tormetra.model.response.ComicListResp
import com.tormetra.model.response.FictionListResp
import com.tormetra.model.type.HostType
import com.tormetra.model.type.RangeType
import host.HostModel
import io.reactivex.Observable
import kotlinx.coroutines.flow.flow
import org.koin.core.component.inject
import retrofit2.Response

/**
 * The member's likes of comics, anime and novels for the coroutine screens, a page of 18 at a time,
 * and their reading and watch history. A removal succeeds when the server removed at least one.
 */
class CollectRepository : BaseRepository() {

    private val memberModel by inject<MemberModel>()

    private val historyApi by inject<HistoryApi>()

    private val comicApi by inject<ComicApi>()

    private val animateApi by inject<AnimateApi>()

    private val fictionApi by inject<FictionApi>()

    private val hostModel by inject<HostModel>()

    private val token get() = memberModel.getToken()

    /** The comic host in use sends its chain and address with the v2 comic calls. */
    private val chain get() = hostModel.getHost(HostType.COMIC)?.chain

    private val host get() = hostModel.getHost(HostType.COMIC)?.url

    private fun likes(version: String, type: String, page: Int) =
        historyApi.getFavorites(token, version, type, PAGE_SIZE, page, null, null).blockingFirst()

    private fun removed(call: () -> Observable<Response<String>>) =
        flow { emit(request({ call().blockingFirst() }) { (JsonUtils.getJsonObject(it, "success")?.get("data")?.asInt ?: 0) > 0 }) }

    fun getFavoritesPage(page: Int) = flow { emit(request<ComicListResp.ListData> { likes("v2", "comic", page) }) }

    fun deleteFavorites(ids: String) = removed { comicApi.deleteComicFavorites(token, ids) }

    fun deleteAllFavorites() = removed { historyApi.deleteAllFavorites(token, "comic") }

    fun getLikePage(page: Int) = flow { emit(request<AnimeListResp.ListData> { likes("v1", "animat", page) }) }

    fun removeLikes(ids: String) = removed { animateApi.deleteFavoriteAnimates(token, ids) }

    fun removeAllLikes() = removed { historyApi.deleteAllFavorites(token, "animat") }

    fun fetchLikePage(page: Int) = flow { emit(request<FictionListResp.ListData> { likes("v1", "fiction", page) }) }

    fun removeByIds(ids: String) = removed { fictionApi.removeFavorites(token, ids) }

    fun removeAll() = removed { historyApi.deleteAllFavorites(token, "fiction") }

    private fun uploaded(call: () -> Observable<Response<String>>) =
        flow { emit(request({ call().blockingFirst() }) { JsonUtils.getJsonObject(it, "success")?.get("data")?.asString == "ok" }) }

    /** Uploads the local watch records; true when the server took them. */
    fun uploadRecords(body: AnimateRecordBody) = uploaded { historyApi.addAnimateHistoryBatch(token, body) }

    fun uploadRecords(body: FictionRecordBody) = uploaded { historyApi.addFictionHistoryBatch(token, body) }

    fun uploadHistory(body: RecordBody) = uploaded { historyApi.addComicHistoryBatch(token, body) }

    private fun history(type: String, range: RangeType) = historyApi.getHistory(token, type, range.value, HISTORY_SIZE, 1).blockingFirst()

    /** The member's comic history on the server in [range]. */
    fun getRemoteHistory(range: RangeType) = flow {
        emit(request<ComicListResp.ListData> { historyApi.getHistoryV2(token, "comic", range.value, HISTORY_SIZE, 1, chain, host).blockingFirst() })
    }

    /** The comics of [ids] (comma-joined) as they stand now: chapters, covers, new marks. */
    fun updateHistory(ids: String) = flow {
        emit(request({ historyApi.getBatchByIds(token, "comic", ids, chain, host).blockingFirst() }) {
            gson.fromJson(it, ComicListResp.HomeListData::class.java).list.data.map(ComicRepoImpl.ComicBeanMapper::toComicBean)
        })
    }

    /** Removes the comic history of the series [series] (comma-joined hash keys). */
    fun deleteRemoteHistory(series: String) = removed { historyApi.deleteComicHistory(token, series) }

    fun getRemoteAnimates(range: RangeType) = flow { emit(request<AnimeListResp.ListData> { history("animat", range) }) }

    fun deleteRemoteAnimates(ids: String) = removed { historyApi.deleteHistory(token, "animat", ids) }

    fun fetchRemoteHistory(range: RangeType) = flow { emit(request<FictionListResp.ListData> { history("fiction", range) }) }

    fun deleteRemoteRecords(ids: String) = removed { historyApi.deleteHistory(token, "fiction", ids) }

    private companion object {
        const val PAGE_SIZE = 18
        /** The history calls ask for one page this long: the whole history. */
        const val HISTORY_SIZE = 500
    }
}
