/*
 * Tests HostRepo's two steps: loading the host list from the app server, and probing candidate
 * hosts to pick one per type. In the probe test, each host is a small JDK HttpServer on a free
 * loopback port whose /speed.html handler waits a set delay, so the delays decide which host
 * answers first. Results arrive through callbacks on other threads, so each test waits on a
 * CountDownLatch with a ten-second limit. Every server started is kept in servers and stopped in
 * tearDown, along with Koin and the app server.
 */
package db

import app.network.config.ApiConstants
import com.sun.net.httpserver.HttpServer
import com.tormetra.model.bean.HostBean
import di.AppModules
import di.networkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The splash's host check: the host list from the server, then the fastest live host of each type. */
@RunWith(RobolectricTestRunner::class)
class HostRepoTest {

    private val servers = ArrayList<HttpServer>()
    /**
     * Maps a host's port to the x-method header its probe carried. It is concurrent because the
     * handlers run on the servers' threads.
     */
    private val probes = ConcurrentHashMap<Int, String>()
    private val appServer = AppServer().start()

    init {
        System.setProperty(ApiConstants.SERVER_PROPERTY, appServer.baseUrl)
        // HostRepo needs only the network and remote modules.
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(networkModule, AppModules.remote) }
    }

    /**
     * Resolved on each use, so it always comes from the container currently started.
     */
    private val hostRepo: HostRepo get() = GlobalContext.get().get()

    @After
    fun tearDown() {
        stopKoin()
        servers.forEach { it.stop(0) }
        appServer.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    /** A host answering its speed probe after [delayMs]; it notes the x-method header it gets. */
    private fun host(delayMs: Long): HostBean {
        // Port 0 lets the system choose a free port, which the next line reads back.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        val port = server.address.port
        server.createContext("/speed.html") {
            probes[port] = it.requestHeaders.getFirst("x-method")
            Thread.sleep(delayMs)
            // A length of -1 sends the 200 with no body.
            it.sendResponseHeaders(200, -1)
            it.close()
        }
        server.start()
        servers += server
        return bean("http://127.0.0.1:$port")
    }

    /** A host whose port no longer listens. */
    private fun downHost(): HostBean = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        .use { bean("http://127.0.0.1:${it.localPort}") }

    private fun bean(url: String) = HostBean(url, 1, 0.0, null, null, null, null, null)

    @Test
    fun loadsTheListFromTheServerAndFailsWhenNoListAnswers() {
        val loaded = CountDownLatch(1)
        var result: Pair<String, Map<String, List<HostBean>>>? = null
        hostRepo.loadHosts(object : HostCallbacks.LoadCallback {
            override fun onLoadFailure() = loaded.countDown()
            override fun onLoadSuccess(url: String, map: LinkedHashMap<String, List<HostBean>>) {
                result = url to map
                loaded.countDown()
            }
        })
        assertTrue(loaded.await(10, TimeUnit.SECONDS))
        // The list is fetched from hostv3.txt on the server's base URL, which ends in a slash.
        assertEquals(appServer.baseUrl + "hostv3.txt", result!!.first)
        assertEquals(listOf("api", "comic", "img", "stream", "fiction"), result!!.second.keys.toList())
        // The api entry is the app server itself, written without the trailing slash.
        assertEquals(appServer.baseUrl.removeSuffix("/"), result!!.second.getValue("api").single().url)

        // With the server gone, the same load must end in onLoadFailure within the time limit.
        appServer.stop()
        val failed = CountDownLatch(1)
        hostRepo.loadHosts(object : HostCallbacks.LoadCallback {
            override fun onLoadFailure() = failed.countDown()
            override fun onLoadSuccess(url: String, map: LinkedHashMap<String, List<HostBean>>) = Unit
        })
        assertTrue(failed.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun picksTheFastestLiveHostOfEachTypeAndFailsATypeWhoseHostsAreDown() {
        val slow = host(400)
        val fast = host(0)
        val slowComic = host(200)
        val settled = ConcurrentHashMap<String, HostBean?>()
        // One count per type, since each type ends in exactly one of the two callbacks.
        val done = CountDownLatch(3)
        hostRepo.testHosts(
            linkedMapOf("api" to listOf(slow, fast), "comic" to listOf(downHost(), slowComic), "img" to listOf(downHost())),
            object : HostCallbacks.SpeedTestCallback {
                override fun onSuccess(typeOfHost: Pair<String, HostBean>) {
                    settled[typeOfHost.first] = typeOfHost.second
                    done.countDown()
                }

                override fun onFailure(type: String) {
                    // A ConcurrentHashMap cannot hold null, so a failed type is marked with a bean
                    // whose url is "down".
                    settled[type] = bean("down")
                    done.countDown()
                }
            })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        // The 0 ms host beats the 400 ms one. For comic, the only live host wins at 200 ms, and
        // img, with no live host, fails.
        assertEquals(fast, settled["api"])
        assertEquals(slowComic, settled["comic"])
        assertEquals("down", settled["img"]!!.url)
        // Each probe sends its host type in the x-method header.
        assertEquals("api", probes[fast.url.substringAfterLast(':').toInt()])
        assertEquals("comic", probes[slowComic.url.substringAfterLast(':').toInt()])
    }
}
