package app.network.config

import com.tormetra.model.type.HostType
import config.AppDomain
import host.HostModel
import org.koin.core.context.GlobalContext

/**
 * The API's addresses: the built-in hosts the host check falls back to and the Retrofit base URL.
 *
 * The system property [SERVER_PROPERTY] (a base URL such as http://127.0.0.1:8080/) points every
 * built-in host, and every host list file of [app.host.HostConfig], at that server.
 */
object ApiConstants {

    const val SERVER_PROPERTY = "tormetra.server"

    /** The server named by [SERVER_PROPERTY], ending with '/', or null when it is not set. */
    val server: String?
        get() = System.getProperty(SERVER_PROPERTY)?.takeIf { it.isNotEmpty() }
            ?.let { if (it.endsWith("/")) it else "$it/" }

    /** Hosts are written without the trailing '/', as the host lists give them. */
    private val defaultHost: String
        get() = server?.removeSuffix("/") ?: "https://public.alpha.example"

    val DEFAULT_API_URL: String get() = defaultHost
    val DEFAULT_COMIC_URL: String get() = defaultHost
    val DEFAULT_COMIC_HOST_URL: String get() = defaultHost
    const val DEFAULT_COMIC_CHAIN = ""
    const val DEFAULT_COMIC_ENCRYPT = false
    val DEFAULT_FICTION_URL: String get() = defaultHost
    val DEFAULT_IMG_URL: String get() = defaultHost
    const val DEFAULT_IMG_ENCRYPT = false
    val DEFAULT_STREAM_URL: String get() = defaultHost
    val DEFAULT_STREAM_HOST_URL: String get() = defaultHost
    const val DEFAULT_STREAM_CHAIN = ""
    const val DEFAULT_STREAM_ENCRYPT = false

    /**
     * Retrofit's base URL: the API domain the host check chose ([AppDomain.domain]), else the
     * built-in one; Retrofit needs it to end with '/'.
     */
    val baseUrl: String
        get() = AppDomain.domain.ifEmpty { DEFAULT_API_URL }.let { if (it.endsWith("/")) it else "$it/" }

    private val comicHostBean
        get() = GlobalContext.getOrNull()?.getOrNull<HostModel>()?.getHost(HostType.COMIC)

    /** The chain and host query values the comic routes take: those of the comic host in use. */
    val comicChain: String get() = comicHostBean?.chain ?: DEFAULT_COMIC_CHAIN
    val comicHost: String get() = comicHostBean?.tsurl ?: DEFAULT_COMIC_HOST_URL

    /** The fiction host in use, which a fiction report names. */
    val fictionUrl: String
        get() = GlobalContext.getOrNull()?.getOrNull<HostModel>()?.getHost(HostType.FICTION)?.url
            ?: DEFAULT_FICTION_URL
}
