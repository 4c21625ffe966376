package host

import app.network.config.ApiConstants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormetra.model.bean.HostBean
import com.tormetra.model.type.HostType
import config.AppDomain
import java.util.concurrent.ConcurrentHashMap

/**
 * The hosts of each type (keys are [HostType.value]) from the host list, and the one in use for
 * each type.
 */
class HostModel {

    @Volatile
    private var hosts: Map<String, List<HostBean>> = emptyMap()

    private val current = ConcurrentHashMap<String, HostBean>()

    /** The API domain the services are built on; empty until the host check settles one. */
    var domain: String
        get() = AppDomain.domain
        set(value) {
            AppDomain.domain = value
        }

    fun getHost(type: HostType): HostBean? = current[type.value]

    fun getHosts(type: HostType): List<HostBean> = hosts[type.value].orEmpty()

    fun setHost(typeOfHost: Pair<String, HostBean>) {
        current[typeOfHost.first] = typeOfHost.second
    }

    fun setHost(type: HostType, host: HostBean) = setHost(type.value to host)

    fun setHosts(map: Map<String, List<HostBean>>) {
        hosts = LinkedHashMap(map)
    }

    /** Uses the type's default host: the one the list marks novip, else its first. */
    fun setDefault(type: HostType) {
        val list = getHosts(type)
        (list.firstOrNull { it.novip == true } ?: list.firstOrNull())?.let { setHost(type, it) }
    }

    /** The built-in host list, in the host list file's form: one host per type. */
    fun defaultHostConfig(): String = Gson().toJson(
        linkedMapOf(
            HostType.DATA.value to listOf(defaultHost(ApiConstants.DEFAULT_API_URL)),
            HostType.COMIC.value to listOf(
                HostBean(ApiConstants.DEFAULT_COMIC_URL, 1, 0.0, ApiConstants.DEFAULT_COMIC_HOST_URL,
                    ApiConstants.DEFAULT_COMIC_CHAIN, DEFAULT_NAME, ApiConstants.DEFAULT_COMIC_ENCRYPT, true)
            ),
            HostType.IMAGE.value to listOf(
                defaultHost(ApiConstants.DEFAULT_IMG_URL).copy(encrypt = ApiConstants.DEFAULT_IMG_ENCRYPT)
            ),
            HostType.STREAM.value to listOf(
                HostBean(ApiConstants.DEFAULT_STREAM_URL, 1, 0.0, ApiConstants.DEFAULT_STREAM_HOST_URL,
                    ApiConstants.DEFAULT_STREAM_CHAIN, DEFAULT_NAME, ApiConstants.DEFAULT_STREAM_ENCRYPT, true)
            ),
            HostType.FICTION.value to listOf(defaultHost(ApiConstants.DEFAULT_FICTION_URL))
        )
    )

    private fun defaultHost(url: String) = HostBean(url, 1, 0.0, null, null, null, null, true)

    /**
     * Reads a host list file: a JSON object from type to its hosts, e.g.
     * {"api":[{"url":"https://a.example","status":1}],"comic":[…]}.
     */
    fun parseHosts(json: String): LinkedHashMap<String, List<HostBean>> =
        Gson().fromJson(json, object : TypeToken<LinkedHashMap<String, List<HostBean>>>() {}.type)

    companion object {
        private const val DEFAULT_NAME = "海外线路"
    }
}
