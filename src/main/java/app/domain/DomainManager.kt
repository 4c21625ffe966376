/*
 * Holds the domain-check flags and converts host JSON into UrlGson and DomainBean objects for the
 * parsers and mappers. The two readiness getters recompute their stored flag on every read. As a
 * result, apiReady and streamReady only reflect the last time a getter was called. The parse
 * helpers leave UrlGson fields at their defaults when keys are missing or the JSON cannot be
 * parsed.
 */
package app.domain

import android.content.Context
import app.base.AppPreferences
import app.di.PreferenceDelegate
import app.network.JsonUtils
import com.google.gson.JsonObject
import com.tormetra.activity.main.domainm.viewmodel.DomainViewModel
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.DomainBean
import com.tormetra.model.response.UrlGson
import com.tormetra.model.type.DomainType
import com.tormetra.model.type.DomainType.*

class DomainManager(context: Context, val domainModel: DomainViewModel) : AppPreferences(context) {

    private var pinLockEnable: Boolean by PreferenceDelegate("pref_pin_code_set", false, AppApplication.instance, "17memie")

    var hostsChecked = false
    var apiChecked = false
    var comicChecked = false
    var fictionChecked = false
    var imgChecked = false
    var streamChecked = false
    var configChecked = false
    var cdnLoaded = false
    var novipFlag = false
    var sniffFlag = false
    var apiReady = false
    var streamReady = false
    val isApiReady: Boolean
        get() {
            // The result is true only once the hosts, api, comic and fiction checks are all set.
            // For example, with fictionChecked still false, the getter returns false and also
            // overwrites apiReady with false.
            apiReady = hostsChecked && apiChecked && comicChecked && fictionChecked
            return apiReady
        }

    val isStreamReady: Boolean
        get() {
            // The stream side needs the img, stream and config checks plus cdnLoaded, which
            // FlagSetter sets.
            streamReady = imgChecked && streamChecked && configChecked && cdnLoaded
            return streamReady
        }

    // Copies only the fields each type uses. API_DATA and API_FICTION keep url, status and delay.
    // Comic adds referer, chain, hostUrl, name and encrypt. Img adds referer and encrypt. Stream
    // adds chain, hostUrl, name and encrypt but no referer.
    fun toDomainBean(type: DomainType, gson: UrlGson): DomainBean {
        val bean = DomainBean(type)
        when (type) {
            API_DATA -> {
                bean.url = gson.url
                bean.status = gson.status
                bean.delay = gson.delay
            }
            API_COMIC -> {
                bean.url = gson.url
                bean.status = gson.status
                bean.referer = gson.referer
                bean.chain = gson.chain
                bean.hostUrl = gson.hostUrl
                bean.name = gson.name
                bean.encrypt = gson.encrypt
                bean.delay = gson.delay
            }
            API_FICTION -> {
                bean.url = gson.url
                bean.status = gson.status
                bean.delay = gson.delay
            }
            API_IMG -> {
                bean.url = gson.url
                bean.status = gson.status
                bean.referer = gson.referer
                bean.encrypt = gson.encrypt
                bean.delay = gson.delay
            }
            API_STREAM -> {
                bean.url = gson.url
                bean.status = gson.status
                bean.chain = gson.chain
                bean.hostUrl = gson.hostUrl
                bean.name = gson.name
                bean.encrypt = gson.encrypt
                bean.delay = gson.delay
            }
        }
        return bean
    }

    // A key that is present but holds JSON null or an incompatible type makes the Gson accessor
    // throw.
    fun parseUrlGson(json: String?): UrlGson {
        val urlGson = UrlGson()
        val obj: JsonObject? = JsonUtils.toJsonObject(json)
        obj?.get("url")?.let {
            urlGson.url = it.asString
        }
        obj?.get("status")?.let {
            urlGson.status = it.asInt
        }
        obj?.get("referer")?.let {
            urlGson.referer = it.asString
        }
        obj?.get("chain")?.let {
            urlGson.chain = it.asString
        }
        obj?.get("tsurl")?.let {
            urlGson.hostUrl = it.asString
        }
        obj?.get("encrypt")?.let {
            urlGson.encrypt = it.asBoolean
        }
        obj?.get("name")?.let {
            urlGson.name = it.asString
        }
        obj?.get("novip")?.let {
            urlGson.default = it.asBoolean
        }
        obj?.get("delay")?.let {
            urlGson.delay = it.asFloat
        }
        return urlGson
    }

    // Reads only url, status and delay; the api and fiction entries use this helper.
    fun parseBasicGson(json: String?): UrlGson {
        val urlGson = UrlGson()
        val obj: JsonObject? = JsonUtils.toJsonObject(json)
        obj?.get("url")?.let {
            urlGson.url = it.asString
        }
        obj?.get("status")?.let {
            urlGson.status = it.asInt
        }
        obj?.get("delay")?.let {
            urlGson.delay = it.asFloat
        }
        return urlGson
    }
}
