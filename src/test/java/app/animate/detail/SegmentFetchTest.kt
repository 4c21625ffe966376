/*
 * Checks that the app's segment download returns a present segment byte for byte. It also checks
 * that a missing segment ends with the end callback and no bytes. fetch builds a ResponseHandler
 * whose callback records whichever of the two arrives, and queues a ByteArrayRequest for the
 * handler's tag on the app's Volley queue. It then pumps the main looper, where Volley delivers
 * its answers, until one of them comes or ten seconds pass. The server and Koin context are
 * stopped in finally, even when an assertion fails.
 */
package app.animate.detail

import android.os.Looper
import app.network.NetworkManager
import com.android.volley.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer
import java.net.URL

/**
 * The loopback media server's /temp_ts step, as AppApplication runs it: a stream segment fetched
 * through the app's Volley queue with ByteArrayRequest and handed back by ResponseHandler; a
 * segment the stream host lacks ends the answer with no data.
 */
@RunWith(RobolectricTestRunner::class)
class SegmentFetchTest {

    private fun fetch(url: String): Pair<ByteArray?, Boolean> {
        var data: ByteArray? = null
        var ended = false
        val handler = ResponseHandler(RuntimeEnvironment.getApplication(), url, object : ResponseCallback {
            override fun onResponse(response: ByteArray) { data = response }
            override fun onSuccess() { ended = true }
        }, "")
        // The request goes to handler.tag, not to the raw url, with a fixed auth header value.
        // Both the success and error paths are routed back into the handler.
        val request = ByteArrayRequest(Request.Method.GET, handler.tag, hashMapOf("X-JSL-API-AUTH" to "md5|0|nonce|hash"), null,
            { handler.handleResponse(it) }, { handler.handleError(it) })
        NetworkManager.getInstance().createRequestQueue().add(request)
        val deadline = System.currentTimeMillis() + 10_000
        // On timeout, fetch returns (null, false). The missing-segment case therefore fails on
        // assertTrue(ended) rather than hanging.
        while (data == null && !ended && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data to ended
    }

    @Test
    fun aSegmentComesBackWholeAndAMissingOneEndsTheAnswer() {
        val server = AppServer().start()
        startKoin { androidContext(RuntimeEnvironment.getApplication()) }
        try {
            val segment = server.baseUrl + "stream/1/x720/0.ts"
            val (data, _) = fetch(segment)
            // The expected bytes are read straight from the server, outside Volley, so the
            // comparison does not depend on the code under test.
            assertArrayEquals(URL(segment).readBytes(), data)

            // The segment numbered 9 is expected to be absent from this stream on the server.
            val (none, ended) = fetch(server.baseUrl + "stream/1/x720/9.ts")
            assertEquals(null, none)
            assertTrue(ended)
        } finally {
            stopKoin()
            server.stop()
        }
    }
}
