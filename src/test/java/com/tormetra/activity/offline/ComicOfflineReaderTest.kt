/*
 * Checks that a chapter already downloaded to disk can be read with no reachable server. The test
 * writes three page files, a content config that lists them, and a download job marked complete.
 * It then points the API at a closed local port and launches the app from its launcher intent.
 * Each started activity is built in turn from the intent the previous one fired: splash, then
 * OfflineActivity, then ReaderActivity. The reader's adapter must list the same page paths in the
 * same order. tearDown deletes the download jobs so later tests start with none.
 */
package com.tormetra.activity.offline

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.network.config.ApiConstants
import com.tormetra.R
import com.tormetra.activity.comic.reader.ui.activity.ReaderActivity
import com.tormetra.app.AppApplication
import com.tormetra.data.remote.model.comic.ContentResp
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.type.DownloadState
import db.ComicLocalRepo
import db.DownloadRepo
import gb.DownloadJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Calendar

/** Without the network the launcher opens the offline screen, whose comic list opens a downloaded chapter in the reader. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class ComicOfflineReaderTest {

    @After
    fun tearDown() {
        // Jobs are deleted on Dispatchers.IO before Koin stops, because the repository is resolved
        // from Koin.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<DownloadRepo>().deleteAllJobs() }
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    /**
     * Idles the main looper and polls up to 800 times, 25 ms apart (about 20 s of sleeping). It
     * fails with the given message if nothing non-null arrives.
     */
    private fun <T> await(what: String, get: () -> T?): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError(what)
    }

    /**
     * Depth-first search for a shown view with the given id. A matching view that is not shown is
     * skipped, and its children are still searched. Returns null when nothing matches.
     */
    private fun View.find(id: Int): View? = if (this.id == id && isShown) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(id) } }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun aDownloadedChapterOpensInTheReaderWithoutTheNetwork() {
        // A chapter the worker finished: its job, its pages on disk and the config listing them
        val koin = GlobalContext.get()
        val bean = ComicBean(101, "comic-1")
        val localRepo = koin.get<ComicLocalRepo>()
        // Three small files, 1.png to 3.png, in the comic's directory. Their paths are what the
        // reader must show.
        val pages = (1..3).map { File(localRepo.getComicDir(bean), "$it.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }.path }
        localRepo.saveConfig(bean, ContentResp(ArrayList(pages)))
        runBlocking(Dispatchers.IO) {
            val repo = koin.get<DownloadRepo>()
            // The job is added and then updated to COMPLETE with 3 pages, the state a finished
            // download leaves.
            repo.addJob(DownloadJob("comic-1", 101, "", "Chapter 1", "Comic 1", 1, 0, 3, DownloadState.START, 1, Calendar.getInstance())).first()
            repo.updateProgress(101, 3, DownloadState.COMPLETE)
        }
        // The socket binds a free loopback port and is closed by use, so connections to that port
        // are refused and the app sees no network.
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty(ApiConstants.SERVER_PROPERTY, "http://127.0.0.1:$closed/")

        val app = RuntimeEnvironment.getApplication()
        val splash = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val offline = launch(await("the splash starts nothing") { shadowOf(splash).nextStartedActivity })
        // With the server unreachable, the splash must open OfflineActivity.
        assertEquals(OfflineActivity::class.java, offline.javaClass)
        // The first shown infoContainer is the downloaded chapter's row.
        await("the offline list shows no chapter") { offline.window.decorView.find(R.id.infoContainer) }.performClick()

        val reader = launch(await("the row opens no reader") { shadowOf(offline).nextStartedActivity }) as ReaderActivity
        // The pages load asynchronously, so await waits for a non-zero item count.
        val shown = await("the reader shows no page") {
            reader.findViewById<RecyclerView>(R.id.readerRecyclerView).adapter?.itemCount?.takeIf { it > 0 }
        }
        assertEquals(3, shown)
        // The reader's items must carry the saved file paths, in order.
        assertEquals(pages, reader.mReaderAdapter.run { (0 until itemCount).map { getItem(it).url } })
    }
}
