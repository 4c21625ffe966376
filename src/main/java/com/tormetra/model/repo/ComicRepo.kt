/*
 * Wraps the AppApi comic calls as Rx Observables of the answer's text, and parses those texts into
 * ComicBean values. Each fetch passes BaseRepo's token and its own arguments to an AppApi method,
 * then runs the Response stream through the private success() chain, which yields a String. The
 * parse methods take that String afterwards. Intro texts go through Gson into
 * ComicIntroResp.Success, and list texts go through JsonUtils and parseComicList. Both paths end
 * in ComicRepoImpl.toComicBean.
 */
package com.tormetra.model.repo

import android.content.Context
import app.network.JsonUtils
import app.network.api.AppApi
import com.common.network.rx.extension.util.finish
import com.common.network.rx.extension.util.handle
import com.common.network.rx.extension.util.wrap
import com.google.gson.Gson
import com.tormetra.data.repo.ComicRepoImpl
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.body.ReportBody
import com.tormetra.model.response.ComicIntroResp
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.ListType
import io.reactivex.Observable
import retrofit2.Response

/**
 * The comics of the Rx presenters: each fetch gives the answer's "success" text, which the parse
 * methods read into beans.
 */
class ComicRepo(context: Context, apiService: AppApi) : BaseRepo(context, apiService) {

    /**
     * Shared tail of each fetch: wrap, handle and finish run in that order and turn a Response
     * stream into a String stream.
     */
    private fun Observable<Response<String>>.success(): Observable<String> = wrap().handle().finish()

    fun getComicHomeSection(type: ComicType, chain: String, host: String) =
        apiService.fetchComicsOfTypeTagged(mToken, type, chain, host).success()

    fun refreshNewSection(type: ComicType?, size: Int) = apiService.removeComicsOfType(mToken, type, size).success()

    fun refreshRecommendSection(type: ComicType, size: Int) = apiService.fetchComicStatus(mToken, type, size).success()

    fun refreshEndSection(type: ComicType, size: Int) = apiService.fetchComicsOfType(mToken, type, size).success()

    fun refreshTagSection(tag: String, type: ComicType, size: Int) = apiService.fetchComicByNameType(mToken, tag, type, size).success()

    /**
     * count and page go to the API unchanged with the token, and the text is left for a parse
     * method.
     */
    fun getNewList(type: ComicType, count: Int, page: Int, chain: String, host: String) =
        apiService.fetchComicsOfTypePaged(mToken, type, count, page, chain, host).success()

    fun getRecommendList(type: ComicType, count: Int, page: Int, chain: String, host: String) =
        apiService.removeComicsOfTypePaged(mToken, type, count, page, chain, host).success()

    /**
     * Same as getNewList with one extra argument, range, passed through unchanged.
     */
    fun getRankList(type: ComicType, count: Int, page: Int, range: Int, chain: String, host: String) =
        apiService.fetchComicsOfTypeChained(mToken, type, count, page, range, chain, host).success()

    fun getSerialOrEndList(listType: ListType, count: Int, page: Int, chain: String, host: String) =
        apiService.fetchListPage(mToken, listType, count, page, chain, host).success()

    fun getIntro(comicId: Int, chain: String, host: String) = apiService.removeItemChained(mToken, comicId, chain, host).success()

    fun getSeries(comicId: Int, chain: String, host: String) = apiService.fetchItemsByTag(mToken, comicId, chain, host).success()

    /** True when the server took the like. */
    fun addLike(comicId: Int): Observable<Boolean> = apiService.fetchStatusById(mToken, comicId).success()
        .map { JsonUtils.getElement(it, "data")?.asString == "ok" }

    /** Takes the comics of [ids] (comma-separated) off the likes; true when all of them went. */
    fun removeLike(ids: String): Observable<Boolean> = apiService.fetchHintByName(mToken, ids).success()
        .map { JsonUtils.getElement(it, "data")?.asInt == ids.split(',').size }

    /**
     * The report is built with its status fixed at 2, and host is sent as real_working_url.
     */
    fun sendUserReport(comicId: Int, reason: Int, other: String, device: String, host: String) =
        apiService.submitFeedback(mToken, ReportBody(comicId, 2, reason, other, device, host)).success()

    /** Saves the member's category order (the ids, comma-separated). */
    fun updateTagCategory(order: String): Observable<Boolean> = apiService.fetchGroupByName(mToken, order).success().map { true }

    /**
     * Only the first intro entry is read, so first() throws NoSuchElementException when the intro
     * list is empty.
     */
    fun parseIntroData(response: String): ComicBean = ComicRepoImpl.toComicBean(intro(response).intro.first())

    /**
     * Each parse method parses the whole text again with Gson, and directory entries keep their
     * order.
     */
    fun parseDirectory(response: String): List<ComicBean> = intro(response).directory.map(ComicRepoImpl::toComicBean)

    /**
     * recommend and recommend2 are separate lists of the same answer, read by parseCommon and
     * parseCommon2.
     */
    fun parseCommon(response: String): List<ComicBean> = intro(response).recommend.map(ComicRepoImpl::toComicBean)

    fun parseCommon2(response: String): List<ComicBean> = intro(response).recommend2.map(ComicRepoImpl::toComicBean)

    /**
     * A missing "data" element gives an empty ArrayList instead of an error.
     */
    fun parseComicSeriesList(response: String): ArrayList<ComicBean> =
        JsonUtils.getElement(response, "data")?.let { parseComicList(it).toComicBean() } ?: ArrayList()

    fun parseMenuSectionComicList(response: String): ArrayList<ComicBean> = parseComicSeriesList(response)

    /**
     * A missing "lastPage" reads as 0.
     */
    fun parseComicLastPage(response: String): Int = JsonUtils.getElement(response, "lastPage")?.asInt ?: 0

    private fun intro(response: String) = gson.fromJson(response, ComicIntroResp.Success::class.java)

    companion object {
        // One Gson instance is shared by all ComicRepo objects.
        private val gson = Gson()

        // Maps a server code through getByValue, e.g. 4 gives HANMAN and 9 falls back to
        // RECOMMEND.
        fun setComicType(typeId: Int): ComicType = ComicType.getByValue(typeId)
    }
}
