package com.tormetra.app

import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException

/** The app's start: AppApplication's Koin modules and its loopback media server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class AppStartTest {

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
    }

    @Test
    fun theLoopbackServerAnswersThePlaylist() {
        val app = RuntimeEnvironment.getApplication()
        val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nhttp://127.0.0.1:1140/temp_ts?ts_url=x\n"
        File(app.filesDir, "temp_hd.m3u8").writeText(playlist)
        val request = Request.Builder().url("http://127.0.0.1:1140/temp_hd.m3u8").build()
        // The server starts listening on its own thread
        var failure: IOException? = null
        val response = (1..200).firstNotNullOfOrNull {
            try { OkHttpClient().newCall(request).execute() } catch (e: IOException) { failure = e; Thread.sleep(100); null }
        } ?: throw AssertionError("the loopback server does not answer", failure)
        assertEquals(200, response.code())
        assertEquals(playlist, response.body()!!.string())
    }
}
