/*
 * Fetches search results and tag groups through AppApi and turns the returned JSON strings into
 * page counts, totals, media lists and tag lists. Request methods pass the token from BaseRepo and
 * chain wrap and handle on the Observable. Callers then feed the emitted string to the matching
 * parse method. Each search parser pulls the data part of the response once, then reads the paging
 * fields and the item array from that same string.
 */
package com.tormetra.model.repo

import android.content.Context
import com.common.network.rx.extension.util.finish
import com.common.network.rx.extension.util.handle
import com.common.network.rx.extension.util.map
import com.common.network.rx.extension.util.toJsonArray
import com.common.network.rx.extension.util.wrap
import com.google.gson.JsonArray
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.type.SortType
import app.network.api.AppApi
import app.network.JsonUtils
import io.reactivex.Observable

class SearchRepo(
        context: Context,
        apiService: AppApi
) : BaseRepo(context, apiService) {

    /**
     * All filters, paging values and the optional chain and host go straight to searchWithSort.
     * The chain ends with finish() rather than the map() used by getTagList.
     */
    fun getSearchResult(
            version: String,
            type: String,
            searchTag: String,
            sortType: SortType,
            page: Int,
            count: Int,
            chain: String?,
            host: String?
    ): Observable<String> =
            apiService.searchWithSort(mToken, version, type, searchTag, sortType, page, count, chain, host)
                    .wrap()
                    .handle()
                    .finish()

    fun getTagList(): Observable<String> =
            apiService.fetchGroup(mToken)
                    .wrap()
                    .handle()
                    .map()

    /**
     * Returns (lastPage, total, items). When getData or toJsonArray yields null, all three come
     * back empty, as Triple(0, 0, []).
     */
    fun parseSearchAnimateResult(response: String): Triple<Int, Int, ArrayList<AnimateBean>> {
        val components = JsonUtils.getData(response)
        val jArray = components?.toJsonArray()

        return if (jArray == null) {
            Triple(0, 0, ArrayList())
        } else {
            Triple(
                    parseLastPage(components),
                    parseTotalCount(components),
                    parseAnimateList(jArray).toAnimateBean()
            )
        }
    }

    fun parseSearchComicResult(response: String): Triple<Int, Int, ArrayList<ComicBean>> {
        val components = JsonUtils.getData(response)
        val jArray = components?.toJsonArray()

        return if (jArray == null) {
            Triple(0, 0, ArrayList())
        } else {
            Triple(
                    parseLastPage(components),
                    parseTotalCount(components),
                    parseComicList(jArray).toComicBean()
            )
        }
    }

    fun parseSearchFictionResult(response: String): Triple<Int, Int, ArrayList<FictionBean>> {
        val components = JsonUtils.getData(response)
        val jArray = components?.toJsonArray()

        return if (jArray == null) {
            Triple(0, 0, ArrayList())
        } else {
            Triple(
                    parseLastPage(components),
                    parseTotalCount(components),
                    parseFictionList(jArray).toFictionBean()
            )
        }
    }

    /**
     * Reads lastPage from the data string, not from the full response. A null string or a null
     * element gives 0.
     */
    private fun parseLastPage(response: String?): Int =
            response?.let { JsonUtils.getElement(it, "lastPage") }
                    ?.asInt
                    ?: 0

    private fun parseTotalCount(response: String?): Int =
            response?.let { JsonUtils.getElement(it, "total") }
                    ?.asInt
                    ?: 0

    fun parseRecommendTagList(response: String): List<String> =
            parseTagList(response, "recommend")

    fun parseHotTagList(response: String): List<String> =
            parseTagList(response, "hot")

    /**
     * Throws IllegalArgumentException when the whole response is not a JSON object. A missing key
     * or a non-array value yields an empty list, and each array item is read with asString.
     */
    private fun parseTagList(response: String, tagType: String): List<String> {
        val components = JsonUtils.parse(response)
        if (components == null || !components.isJsonObject) {
            throw IllegalArgumentException("Response is not a json object: $response")
        }

        val element = components.asJsonObject[tagType]
        val list = ArrayList<String>(0)
        if (element is JsonArray) {
            element.forEach {
                list.add(it.asString)
            }
        }
        return list
    }
}
