/*
 * Runs each search as a cold flow. Inside BaseRepository's request the Rx call is blocked on with
 * blockingFirst, and a mapper parses the body text into the list type the screen uses, keeping
 * lastPage for paging. Comic and anime searches share the comics and animes helpers, while novel
 * searches parse inline. Every list call asks for COUNT items a page.
 */
package db

import api.ApiResult
import app.network.JsonUtils
import com.common.network.rx.extension.util.successText
import app.network.api.SearchApi
import com.tormetra.activity.info.MemberModel
import com.tormetra.data.repo.AnimeRepoImpl
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.data.repo.FictionRepoImpl
import com.tormetra.model.response.AnimeListResp
import com.tormetra.model.response.ComicListResp
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.FictionListResp
import com.tormetra.model.type.SortType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.inject
import retrofit2.Response

/**
 * Search of the coroutine data layer: titles by keyword, tag or author, a page at a time, and the
 * search tags, where a searched word is counted once towards the hot tags.
 */
class SearchRepo : BaseRepository() {

    private val api by inject<SearchApi>()

    private val memberModel by inject<MemberModel>()

    private val token get() = memberModel.getToken()

    /**
     * keywords sends every type through api.searchFiction; the type string alone picks comic,
     * anime or novel.
     */
    fun search(keyword: String, sortType: SortType, page: Int) = comics { keywords("comic", keyword, sortType, page) }

    /**
     * searchByField takes the tag fourth and the author fifth, so here the keyword goes in the
     * author slot and the tag slot is null.
     */
    fun searchByAuthor(page: Int, keyword: String) = comics { api.searchByField(token, "v1", "comic", null, keyword, page, COUNT).blockingFirst() }

    fun searchByTag(page: Int, keyword: String) = comics { api.searchByField(token, "v1", "comic", keyword, null, page, COUNT).blockingFirst() }

    fun searchAnimes(keyword: String, sortType: SortType, page: Int) = animes { keywords("animat", keyword, sortType, page) }

    /**
     * The anime keyword goes in the tag slot, as in searchByTag.
     */
    fun searchAnimeList(page: Int, keyword: String) = animes { api.searchByField(token, "v1", "animat", keyword, null, page, COUNT).blockingFirst() }

    /**
     * Novels are parsed here rather than through a helper, each item turned into a FictionBean by
     * FictionMapper.
     */
    fun searchFiction(keyword: String, sortType: SortType, page: Int): Flow<ApiResult<FictionRepoImpl.ListDataResp, ErrorResp>> = flow {
        emit(request({ keywords("fiction", keyword, sortType, page) }) {
            gson.fromJson(it, FictionListResp.ListData::class.java).list.let { l -> FictionRepoImpl.ListDataResp(l.data.map(FictionRepoImpl.FictionMapper::toFictionBean), l.lastPage) }
        })
    }

    fun searchFictionByTag(page: Int, tag: String): Flow<ApiResult<FictionRepoImpl.ListDataResp, ErrorResp>> = flow {
        emit(request({ api.searchByField(token, "v1", "fiction", tag, null, page, COUNT).blockingFirst() }) {
            gson.fromJson(it, FictionListResp.ListData::class.java).list.let { l -> FictionRepoImpl.ListDataResp(l.data.map(FictionRepoImpl.FictionMapper::toFictionBean), l.lastPage) }
        })
    }

    /** The hot tags, most searched first, then the recommended tags. */
    fun searchTags(): Flow<ApiResult<List<String>, ErrorResp>> = flow {
        // hot comes before recommend, and distinct keeps each first sighting: hot [a, b] and
        // recommend [b, c] give [a, b, c]. A missing array adds nothing.
        emit(request({ api.getSearchTags(token).blockingFirst() }) { body ->
            listOf("hot", "recommend").flatMap { key -> JsonUtils.getArray(successText(body), key)?.map { it.asString }.orEmpty() }.distinct()
        })
    }

    /** Counts a searched word once towards the hot tags. */
    fun addSearchCount(tag: String): Flow<ApiResult<String, ErrorResp>> = flow {
        // The body text is emitted unchanged.
        emit(request({ api.addSearchCount(token, tag).blockingFirst() }) { it })
    }

    private fun keywords(type: String, keyword: String, sortType: SortType, page: Int) =
        api.searchFiction(token, "v1", type, keyword, sortType.value, page, COUNT, null, null).blockingFirst()

    /**
     * blockingFirst holds the thread that collects the flow until the server answers.
     */
    private fun comics(call: () -> Response<String>): Flow<ApiResult<ComicRepoImpl.ListDataResp, ErrorResp>> = flow {
        emit(request(call) {
            gson.fromJson(it, ComicListResp.ListData::class.java).list.let { l -> ComicRepoImpl.ListDataResp(l.data.map(ComicRepoImpl::toComicBean), l.lastPage) }
        })
    }

    private fun animes(call: () -> Response<String>): Flow<ApiResult<AnimeRepoImpl.ListDataResp, ErrorResp>> = flow {
        emit(request(call) {
            // AnimeRepoImpl.ListDataResp takes lastPage first, unlike the comic and novel types,
            // which take the items first.
            gson.fromJson(it, AnimeListResp.ListData::class.java).list.let { l -> AnimeRepoImpl.ListDataResp(l.lastPage, l.data.map(AnimeRepoImpl.AnimateBeanMapper::toAnimateBean)) }
        })
    }

    companion object {
        private const val COUNT = 60
    }
}
