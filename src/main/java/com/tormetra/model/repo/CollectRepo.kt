/*
 * Builds RxJava streams over AppApi that read and change a user's history and like lists for
 * comics, fiction and animation, plus record uploads and cover-path updates. Every request method
 * passes mToken from BaseRepo and then chains handleResponse, handleError and applySchedulers in
 * that order. Some requests add a final map that turns the raw response string into a Boolean, a
 * string map or a bean list. The public parse*List methods take a raw list response and return
 * last page, total and items; none of this class's request methods calls them.
 */
package com.tormetra.model.repo

import android.content.Context
import app.network.api.AppApi
import app.network.JsonUtils
import app.util.applySchedulers
import com.common.network.rx.extension.util.byServer
import com.common.network.rx.extension.util.handleError
import com.common.network.rx.extension.util.handleResponse
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.body.AnimateRecordBody
import com.tormetra.model.body.CoverPathBody
import com.tormetra.model.body.FictionRecordBody
import com.tormetra.model.body.RecordBody

class CollectRepo(context: Context, apiService: AppApi) : BaseRepo(context, apiService) {

    /**
     * No map is applied, so subscribers get the value emitted after handleResponse unparsed; the
     * count and page arguments may be null.
     */
    fun getHistoryList(type: String, range: Int, count: Int?, page: Int?) = apiService
        .fetchByNameOptionalPage(mToken, type, range, count, page)
        .handleResponse()
        .handleError()
        .applySchedulers()

    /**
     * Like getHistoryList, the response is passed on unparsed; chain and host are forwarded as
     * given, including null.
     */
    fun getLikeList(version: String, type: String, count: Int?, page: Int?, chain: String?, host: String?) = apiService
        .fetchByNamesPaged(mToken, version, type, count, page, chain, host)
        .handleResponse()
        .handleError()
        .applySchedulers()

    /**
     * The final map turns the response into ComicBean items, and yields an empty list when
     * byServer finds no data.
     */
    fun getHistoryItemsData(type: String, items: String, chain: String?, host: String?) = apiService
        .searchByFields(mToken, type, items, chain, host)
        .handleResponse()
        .handleError()
        .applySchedulers()
        .map { response -> parseComicHistoryItemsData(response) }

    /**
     * The emitted Boolean is true only when the response's "data" field is the string "ok"; any
     * other value or a missing field gives false.
     */
    fun uploadComicRecords(recordBody: RecordBody) = apiService
        .submitComicRecord(mToken, recordBody)
        .handleResponse()
        .handleError()
        .applySchedulers()
        .map { response -> parseUpdateResponse(response) }

    fun uploadFictionRecords(recordBody: FictionRecordBody) = apiService
        .submitFictionRecord(mToken, recordBody)
        .handleResponse()
        .handleError()
        .applySchedulers()
        .map { response -> parseUpdateResponse(response) }

    fun uploadAnimateRecords(recordBody: AnimateRecordBody) = apiService
        .submitAnimateRecord(mToken, recordBody)
        .handleResponse()
        .handleError()
        .applySchedulers()
        .map { response -> parseUpdateResponse(response) }

    /**
     * Differs from getHistoryList only in also forwarding chain and host to the chained endpoint.
     */
    fun getHistoryListV2(type: String, range: Int, count: Int?, page: Int?, chain: String?, host: String?) = apiService
        .fetchByNameOptionalPageChained(mToken, type, range, count, page, chain, host)
        .handleResponse()
        .handleError()
        .applySchedulers()

    /**
     * Unlike getHistoryItemsData, chain and host are non-null here.
     */
    fun updateComicCoverPath(coverPathBody: CoverPathBody, chain: String, host: String) = apiService
        .submitCoverPath(mToken, coverPathBody, chain, host)
        .handleResponse()
        .handleError()
        .applySchedulers()
        .map { coverPath -> parseCoverPath(coverPath) }

    /**
     * This overload judges success by a "data" value of "ok", not by a count.
     */
    fun deleteHistoryList(list: String) = apiService
        .fetchStatusByName(mToken, list)
        .handleResponse()
        .handleError()
        .applySchedulers()
        .map { response -> parseUpdateResponse(response) }

    /**
     * Succeeds only when "data" equals listSize: asking to delete 3 items and getting data 2 emits
     * false.
     */
    fun deleteHistoryList(type: String, list: String, listSize: Int) = apiService
        .fetchByTwoNames(mToken, type, list)
        .handleResponse()
        .handleError()
        .applySchedulers()
        .map { response -> parseDeleteResult(response, listSize) }

    /**
     * Emits true when "data" is any non-zero number, false when it is 0 or missing.
     */
    fun deleteHistoryAll(type: String) = apiService
        .fetchByName(mToken, type)
        .handleResponse()
        .handleError()
        .applySchedulers()
        .map { response -> parseDeleteResult(response) }

    /**
     * The body is ignored: every response that reaches the map becomes true.
     */
    fun deleteAllLike(type: String) = apiService
        .removeByName(mToken, type)
        .handleResponse()
        .handleError()
        .applySchedulers()
        .map { true }

    /**
     * Returns 0 both for a null response and when "lastPage" is absent, so callers cannot tell the
     * two apart.
     */
    private fun parseLastPage(response: String?): Int {
        return JsonUtils.getElement(response ?: return 0, "lastPage")?.asInt ?: 0
    }

    private fun parseTotalCount(response: String?): Int {
        return JsonUtils.getElement(response ?: return 0, "total")?.asInt ?: 0
    }

    /**
     * Merges the keys of every object in the array into one map; a key repeated later wins, so
     * [{"a":"x"},{"a":"y"}] gives {"a":"y"}.
     */
    private fun parseCoverPath(coverPath: String): Map<String, String> {
        val array = JsonUtils.parse(coverPath)?.byServer() ?: return emptyMap()
        val resultMap = mutableMapOf<String, String>()

        for (item in array) {
            val innerObject = item.asJsonObject
            val innerMap = innerObject.keySet().map { it to innerObject[it].asString }.toMap()
            resultMap += innerMap
        }

        return resultMap
    }

    /**
     * A missing object or "data" field makes the chain null, and null == "ok" is false.
     */
    private fun parseUpdateResponse(response: String): Boolean {
        return JsonUtils.toJsonElement(response)?.asJsonObject
            ?.get("data")
            ?.asString == "ok"
    }

    /**
     * A null "data" compares as null == listSize, which is false.
     */
    private fun parseDeleteResult(response: String, listSize: Int): Boolean {
        return JsonUtils.toJsonElement(response)?.asJsonObject
            ?.get("data")
            ?.asInt == listSize
    }

    private fun parseDeleteResult(response: String): Boolean {
        return JsonUtils.toJsonElement(response)?.asJsonObject
            ?.get("data")
            ?.asInt?.let { it != 0 } ?: false
    }

    /**
     * Any failure to reach the byServer array falls back to an empty list.
     */
    private fun parseComicHistoryItemsData(response: String): List<ComicBean> {
        return JsonUtils.parse(response)?.byServer()
            ?.run { parseComicList(this).toComicBean() }
            ?: emptyList()
    }

    /**
     * @return last page, total count and the parsed items
     */
    fun parseComicHistoryList(response: String): Triple<Int, Int, ArrayList<ComicBean>> {
        // The raw string is parsed here for the item array, while parseLastPage and
        // parseTotalCount read it again by key.
        val data = JsonUtils.parse(response)
        // Without an item array, the result is (0, 0, empty) even if the response carries lastPage
        // or total.
        val array = data?.byServer() ?: return Triple(0, 0, ArrayList())

        return Triple(parseLastPage(response), parseTotalCount(response), parseComicList(array).toComicBean())
    }

    /**
     * Same body as parseComicHistoryList; only the name differs.
     */
    fun parseComicLikeList(response: String): Triple<Int, Int, ArrayList<ComicBean>> {
        val data = JsonUtils.parse(response)
        val array = data?.byServer() ?: return Triple(0, 0, ArrayList())

        return Triple(parseLastPage(response), parseTotalCount(response), parseComicList(array).toComicBean())
    }

    /**
     * Reads lastPage and total the same way but builds FictionBean items.
     */
    fun parseFictionHistoryList(response: String): Triple<Int, Int, ArrayList<FictionBean>> {
        val data = JsonUtils.parse(response)
        val array = data?.byServer() ?: return Triple(0, 0, ArrayList())

        return Triple(parseLastPage(response), parseTotalCount(response), parseFictionList(array).toFictionBean())
    }

    /**
     * Same body as parseFictionHistoryList.
     */
    fun parseFictionLikeList(response: String): Triple<Int, Int, ArrayList<FictionBean>> {
        val data = JsonUtils.parse(response)
        val array = data?.byServer() ?: return Triple(0, 0, ArrayList())

        return Triple(parseLastPage(response), parseTotalCount(response), parseFictionList(array).toFictionBean())
    }

    /**
     * Reads lastPage and total the same way but builds AnimateBean items.
     */
    fun parseAnimateHistoryList(response: String): Triple<Int, Int, ArrayList<AnimateBean>> {
        val data = JsonUtils.parse(response)
        val array = data?.byServer() ?: return Triple(0, 0, ArrayList())

        return Triple(parseLastPage(response), parseTotalCount(response), parseAnimateList(array).toAnimateBean())
    }

    /**
     * Same body as parseAnimateHistoryList.
     */
    fun parseAnimateLikeList(response: String): Triple<Int, Int, ArrayList<AnimateBean>> {
        val data = JsonUtils.parse(response)
        val array = data?.byServer() ?: return Triple(0, 0, ArrayList())

        return Triple(parseLastPage(response), parseTotalCount(response), parseAnimateList(array).toAnimateBean())
    }
}
