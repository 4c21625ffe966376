/*
 * Fetches app settings, announcements, share text, adverts and ad slot data through AppApi and
 * turns the JSON bodies into the app's response and bean objects. Each public getter wraps one API
 * call in ErrorHandler.handleHttp and handleResponse, some also in handleRawResult, and then maps
 * the resulting string with one of the private parsers. Most parsers start from a freshly built
 * default object and fill only the keys that are present. parseCombineDataResponse runs three of
 * those parsers over one body. The ad mode and slot parsers take a JSON string directly, and
 * saveJsonData writes a string to a file on an IO coroutine without waiting for it.
 */
package com.tormetra.model.repo

import app.util.ErrorHandler
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import app.host.GsonHolder
import com.tormetra.model.bean.AdBean
import com.tormetra.model.bean.AdModeBean
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.AdSlotBean
import com.tormetra.model.bean.ShareBean
import com.tormetra.model.response.AdvertResponse
import com.tormetra.model.response.AnnounceResponse
import com.tormetra.model.response.AppGson
import com.tormetra.model.response.AppInfoResponse
import com.tormetra.model.response.BuyIconGson
import com.tormetra.model.response.ChatGroupGson
import com.tormetra.model.response.CombineAppDataResponse
import com.tormetra.model.response.FullScreenAdGson
import com.tormetra.model.response.ShareGson
import com.tormetra.model.response.UserInfoResponse
import com.tormetra.model.response.WebNavViewResponse
import com.tormetra.model.type.AdModeType
import com.tormetra.network.api.decodeCdnHostDomainBody
import app.network.api.AppApi
import app.network.JsonUtils
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedWriter
import java.io.FileWriter
import java.io.IOException

/**
 * Wraps AppApi calls, mostly authenticated with mToken, and turns their JSON bodies into the
 * app's response and bean types.
 */
class AppRepo(context: Context, apiService: AppApi) : BaseRepo(context, apiService) {

    // region =========================== Inner Method - Wrapper ===========================

    fun getNewAdvertData(): Observable<String> {
        // The handled body string is returned as is, with no parsing and no handleRawResult step.
        return ErrorHandler.handleResponse(ErrorHandler.handleHttp(apiService.fetchNotice(mToken)))
    }

    fun getAdvertData(): Observable<AdvertResponse> {
        // The body passes the HTTP check, then the response check, then raw result extraction, and
        // parseAdvertDataResponse then reads the "advert" object from what is left.
        return ErrorHandler.handleRawResult(ErrorHandler.handleResponse(ErrorHandler.handleHttp(apiService.fetchKeyword(mToken))))
            .map { parseAdvertDataResponse(it) }
    }

    fun getNoVipDialogData(): Observable<String> {
        // Emits the toString form of the "success" element of the handled body rather than a
        // parsed object.
        return ErrorHandler.handleResponse(ErrorHandler.handleHttp(apiService.fetchList(mToken)))
            .map { result ->
                JsonUtils.getJsonElement(result, "success").toString()
            }
    }

    fun getNoVipFunData(): Observable<String> {
        // Same shape as getNoVipDialogData, but against fetchMeta.
        return ErrorHandler.handleResponse(ErrorHandler.handleHttp(apiService.fetchMeta(mToken)))
            .map { result ->
                JsonUtils.getJsonElement(result, "success").toString()
            }
    }

    fun getCdnDomainHost(url: String): Observable<String> {
        // No token is sent here: url goes in as the first argument with null as the second, and
        // decodeCdnHostDomainBody decodes the HTTP result instead of handleResponse.
        return ErrorHandler.handleHttp(apiService.fetchDetailByName(url, null))
            .decodeCdnHostDomainBody()
    }

    fun getAnnounce(): Observable<AnnounceResponse> {
        // Without handleRawResult, parseAnnounceResponse looks for "announce" in the handled
        // response string itself.
        return ErrorHandler.handleResponse(ErrorHandler.handleHttp(apiService.fetchCount(mToken)))
            .map { parseAnnounceResponse(it) }
    }

    fun getShareData(): Observable<ShareBean> {
        return ErrorHandler.handleRawResult(ErrorHandler.handleResponse(ErrorHandler.handleHttp(apiService.fetchInfo(mToken))))
            .map { parseShareDataResponse(it) }
    }

    fun getAppInfo(): Observable<AppInfoResponse> {
        // parseAppInfoResponse expects a top-level "success" object in this string.
        return ErrorHandler.handleResponse(ErrorHandler.handleHttp(apiService.fetchSummary(mToken)))
            .map { parseAppInfoResponse(it) }
    }

    fun getCombineAppData(): Observable<CombineAppDataResponse> {
        // One request feeds three parsers, each reading its own key from the same body.
        return ErrorHandler.handleRawResult(ErrorHandler.handleResponse(ErrorHandler.handleHttp(apiService.fetchRank(mToken))))
            .map { parseCombineDataResponse(it) }
    }

    fun parseAdModeData(json: String): Map<AdModeType, List<AdModeDataBean>> {
        // A key matches an AdModeType when its uppercased form equals a constant name, so "banner"
        // would match a constant named BANNER.
        val jsonObject = JsonUtils.findJsonObject(json, "ad_mode")
        val mapping = mutableMapOf<AdModeType, List<AdModeDataBean>>()
        jsonObject?.also { obj ->
            obj.keySet().forEach { key ->
                val type = AdModeType.values().firstOrNull { it.name == key.uppercase() } ?: return@forEach
                // Gson's getAsJsonArray casts the value, so a non-array value throws instead of
                // being skipped.
                val array = obj.getAsJsonArray(key)
                val list = GsonHolder.gson.fromJson(array, Array<AdModeDataBean>::class.java)
                // When two keys differ only in case, the one later in keySet order overwrites the
                // earlier one.
                mapping[type] = list.toList()
            }
        }
        // If "ad_mode" is absent, the map comes back empty.
        return mapping
    }

    fun parseAdSlotData(json: String): Map<String, AdSlotBean> {
        // Keys under "position" are kept verbatim as slot names, and each value array becomes the
        // list inside one AdSlotBean.
        val jsonObject = JsonUtils.findJsonObject(json, "position")
        val mapping = mutableMapOf<String, AdSlotBean>()
        jsonObject?.also { obj ->
            obj.keySet().forEach { key ->
                val array = obj.getAsJsonArray(key)
                val list = GsonHolder.gson.fromJson(array, Array<AdModeBean>::class.java)
                mapping[key] = AdSlotBean(list.toList())
            }
        }
        return mapping
    }

    // endregion

    // region =========================== Inner Method - Parser ===========================

    private fun parseCombineDataResponse(json: String): CombineAppDataResponse {
        // Any section missing from the body yields that parser's default object, so all three
        // fields are always set.
        val combineResponse = CombineAppDataResponse()
        val userResponse = parseUserInfoResponse(json)
        combineResponse.userData = userResponse
        val announceResponse = parseAnnounceResponse(json)
        combineResponse.announceData = announceResponse
        val shareDataResponse = parseShareDataResponse(json)
        combineResponse.shareData = shareDataResponse
        return combineResponse
    }

    private fun parseUserInfoResponse(json: String): UserInfoResponse {
        val jsonElement = JsonUtils.getJsonObject(json, "userInfo")
        // If fromJson gives null, an empty UserInfoResponse is used instead.
        return ErrorHandler.fromJson(jsonElement.toString(), UserInfoResponse::class.java) ?: UserInfoResponse()
    }

    private fun parseAnnounceResponse(json: String): AnnounceResponse {
        val jsonData = JsonUtils.getJsonObject(json, "announce")
        val response = AnnounceResponse()
        // Without an "announce" object every field keeps its default.
        if (jsonData == null) {
            return response
        }
        jsonData["title"]?.also {
            response.title = it.asString
        }
        jsonData["top"]?.also {
            // The server's "top" value becomes subTitle.
            response.subTitle = it.asString
        }
        jsonData["message"]?.also {
            response.message = it.asString
        }
        // "left_button" fills negativeButton and "right_button" fills positiveButton.
        jsonData["left_button"]?.also {
            response.negativeButton = it.asString
        }
        jsonData["right_button"]?.also {
            response.positiveButton = it.asString
        }
        jsonData["extend"]?.also {
            // extend is the only announce field where a JSON null is mapped to an empty string.
            response.extend = if (it.isJsonNull) "" else it.asString
        }
        jsonData["event"]?.also {
            response.event = it.asInt
        }
        return response
    }

    private fun parseShareDataResponse(json: String): ShareBean {
        val jsonData = JsonUtils.getJsonObject(json, "shareInfo")
        val shareBean = ShareBean()
        if (jsonData == null) {
            return shareBean
        }
        jsonData["text"]?.also {
            shareBean.text = it.asString
        }
        jsonData["url"]?.also {
            // The single "url" value is stored as both the share URL and the download URL.
            shareBean.shareUrl = it.asString
            shareBean.downloadUrl = it.asString
        }
        return shareBean
    }

    private fun parseAppInfoResponse(json: String): AppInfoResponse {
        val response = AppInfoResponse()
        // Returns the empty response when the body is not an object or its "success" value is not
        // an object.
        val jsonData = JsonUtils.parseJsonObject(json) ?: return response
        val jsonObject = jsonData["success"]?.takeIf { it.isJsonObject }?.asJsonObject ?: return response
        val appGson = AppGson()
        // Dotted names such as "android.allow" are looked up as literal flat keys, not as nested
        // paths.
        jsonObject["android.allow"]?.also {
            appGson.allow = it.asBoolean
        }
        jsonObject["android.latest_version"]?.also {
            appGson.latest_version = it.asString
        }
        // Each list field is a JSON array encoded as a string; parsing stops at the first one that is not an array
        JsonParser().run {
            // The value is a string holding JSON text; for example "[\"1.0\",\"1.1\"]" parses into
            // a two-element array, which becomes the list ["1.0", "1.1"].
            val versions = parse(jsonObject["android.version"].asString)
            // An early return here skips only the remaining list fields. android, buyIcon, ad,
            // chatGroup, webNav and share below are still assigned.
            if (!versions.isJsonArray) return@run
            versions.asJsonArray?.also { jsonArray ->
                appGson.version = jsonArray.map { elm ->
                    elm.asString
                }.toList()
            }
            val updateDetail = parse(jsonObject["android.update_details"].asString)
            if (!updateDetail.isJsonArray) return@run
            updateDetail.asJsonArray?.also { jsonArray ->
                appGson.update_detail = jsonArray.map { elm ->
                    elm.asString
                }.toList()
            }
            // download is a plain string, but because it sits inside this block it is not read
            // when update_details is not an array.
            jsonObject["android.download"]?.also {
                appGson.download = it.asString
            }
            val downloads = parse(jsonObject["android.downloads"].asString)
            if (!downloads.isJsonArray) return@run
            downloads.asJsonArray?.also { jsonArray ->
                appGson.downloads = jsonArray.map { elm ->
                    elm.asString
                }.toList()
            }
            // The escape share list fills share_devices.
            val escapeShare = parse(jsonObject["android.escape.share"].asString)
            if (!escapeShare.isJsonArray) return@run
            escapeShare.asJsonArray?.also { jsonArray ->
                appGson.share_devices = jsonArray.map { elm ->
                    elm.asString
                }.toList()
            }
        }
        // android is assigned even when list parsing stopped early, so it can hold only some of
        // its lists.
        response.android = appGson
        BuyIconGson().also { g ->
            jsonObject["vip.icon.firstbuy"]?.also {
                g.icon_firstbuy = it.asString
            }
            jsonObject["vip.icon.rebuy"]?.also {
                g.icon_rebuy = it.asString
            }
            response.buyIcon = g
        }
        FullScreenAdGson().also { g ->
            jsonObject["ad.fullscreen.img"]?.also {
                g.fullScreenImg = it.asString
            }
            jsonObject["ad.fullscreen.link"]?.also {
                g.fullScreenLink = it.asString
            }
            response.ad = g
        }
        ChatGroupGson().also { g ->
            jsonObject["potato.link"]?.also {
                g.groupLink = it.asString
            }
            jsonObject["potato.wording"]?.also {
                g.groupTitle = it.asString
            }
            jsonObject["telegram.link"]?.also {
                g.groupLink2 = it.asString
            }
            jsonObject["telegram.wording"]?.also {
                g.groupTitle2 = it.asString
            }
            response.chatGroup = g
        }
        WebNavViewResponse().also { b ->
            jsonObject["navbar.name"]?.also {
                b.navName = it.asString
            }
            jsonObject["navbar.link"]?.also {
                b.navLink = it.asString
            }
            response.webNav = b
        }
        ShareGson().also { g ->
            jsonObject["share.success.wording.ct"]?.also {
                g.success_wording_ct = it.asString
            }
            jsonObject["upgrade.wording.ct"]?.also {
                g.upgrade_wording_ct = it.asString
            }
            response.share = g
        }
        return response
    }

    private fun parseAdvertList(array: JsonArray): ArrayList<AdBean> {
        val list = ArrayList<AdBean>()
        val iterator = array.iterator()
        while (iterator.hasNext()) {
            // Every element must be a JSON object, since Gson's asJsonObject throws on any other
            // element type.
            val jsonObject = iterator.next().asJsonObject
            val adBean = AdBean()
            jsonObject.get("name")?.also {
                adBean.title = it.asString
            }
            jsonObject.get("img")?.also {
                adBean.coverUrl = it.asString
            }
            // The "destn" value becomes the ad's target URL.
            jsonObject.get("destn")?.also {
                adBean.adsUrl = it.asString
            }
            list += adBean
        }
        return list
    }

    private fun parseAdvertDataResponse(json: String): AdvertResponse {
        // If there is no "advert" object, every list keeps its default.
        val jsonData = JsonUtils.getJsonObject(json, "advert")
        val response = AdvertResponse()
        if (jsonData == null) {
            return response
        }
        jsonData.run {
            if (isJsonObject) {
                asJsonObject["fullscreen"]?.also {
                    // Only a non-empty array replaces the default list, so an empty array or a
                    // non-array value leaves that list untouched.
                    if (it.isJsonArray && !it.isJsonNull && it.asJsonArray.size() != 0) {
                        response.fullScreenAdList = parseAdvertList(it.asJsonArray)
                    }
                }
                asJsonObject["comic_summary"]?.also {
                    if (it.isJsonArray && !it.isJsonNull && it.asJsonArray.size() != 0) {
                        response.comicIntroAdList = parseAdvertList(it.asJsonArray)
                    }
                }
                asJsonObject["comic_reader"]?.also {
                    if (it.isJsonArray && !it.isJsonNull && it.asJsonArray.size() != 0) {
                        response.comicReaderAdList = parseAdvertList(it.asJsonArray)
                    }
                }
                asJsonObject["animat_player"]?.also {
                    if (it.isJsonArray && !it.isJsonNull && it.asJsonArray.size() != 0) {
                        // The "animat_player" section fills animateIntroAdList.
                        response.animateIntroAdList = parseAdvertList(it.asJsonArray)
                    }
                }
                asJsonObject["fiction_reader"]?.also {
                    if (it.isJsonArray && !it.isJsonNull && it.asJsonArray.size() != 0) {
                        response.fictionReaderAdList = parseAdvertList(it.asJsonArray)
                    }
                }
                asJsonObject["info"]?.also {
                    if (it.isJsonArray && !it.isJsonNull && it.asJsonArray.size() != 0) {
                        response.infoAdList = parseAdvertList(it.asJsonArray)
                    }
                }
            }
        }
        return response
    }

    // endregion

    fun saveJsonData(json: String, filePath: String) {
        // Fire-and-forget on GlobalScope: the caller returns at once, gets no completion or error
        // signal, and the write is not tied to any lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // FileWriter opened this way overwrites any existing file at filePath, and use
                // closes the writer even if write throws.
                BufferedWriter(FileWriter(filePath)).use {
                    it.write(json)
                    it.flush()
                }
            } catch (e: IOException) {
                // Write failures are only printed, so a failed save does not reach the caller.
                e.printStackTrace()
            }
        }
    }
}
