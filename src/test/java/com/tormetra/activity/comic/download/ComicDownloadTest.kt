/*
 * Exercises comic and anime downloads end to end through MainActivity under Robolectric, against
 * an AppServer started per test instance. Each test calls vipMember first, which registers a
 * member, redeems a code the server issues, loads the function config and sets default hosts.
 * Pages are reached by starting fragments on the main shell, and views are found by walking the
 * window's tree with all, which keeps only shown views. await polls the main looper until a lookup
 * returns non-null. Completion is read from the download repositories on the IO dispatcher, and
 * tearDown stops the app, Koin and the server in that order.
 */
package com.tormetra.activity.comic.download

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.network.config.ApiConstants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.tormetra.R
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.fragmentation.ui.fragment.AnimeMainFragment
import com.tormetra.activity.fragmentation.ui.fragment.ComicMainFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.data.remote.model.comic.ContentResp
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.type.DownloadState
import com.tormetra.model.type.HostType
import db.AppRepo
import db.ComicLocalRepo
import db.DownloadRepo
import db.LocalVideoRepository
import db.MemberRepository
import host.HostModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.AppServer
import server.Title

/** A comic's directory, from the comic page: its chapters open the reader, a VIP member downloads one and reads it from the collect tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class ComicDownloadTest {

    /**
     * A new server per test instance, stopped in tearDown together with clearing the property.
     */
    private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    /**
     * Up to 800 polls 25 ms apart, twice the budget of the other waits. [what] becomes the failure
     * message.
     */
    private fun <T> await(what: String, get: () -> T?): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError(what)
    }

    private fun vipMember() {
        val koin = GlobalContext.get()
        runBlocking {
            val members = koin.get<MemberRepository>()
            members.register(RegisterTokenBody("", "", "", "")).first()
            // Redeeming the server-issued code happens before the function config is loaded, so
            // the config is read for the redeemed member.
            members.redeem(server.issueRedeemCode(7)).first()
            koin.get<AppRepo>().getFunctionConfig().first()
        }
        koin.get<HostModel>().run {
            setHosts(parseHosts(defaultHostConfig()))
            HostType.values().forEach { setDefault(it) }
        }
    }

    /**
     * Sets up a fresh MainActivity and starts IntroFragment on its comic main fragment. The
     * fragment's args hold the title's first item id and a series key built from the title id.
     */
    private fun openDirectory(title: Title): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        it.get().findFragment(ComicMainFragment::class.java)!!.start(IntroFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_BUNDLE_DATA", IntroArgs().apply { comic = ComicBean(title.itemId(1), "comic-${title.id}") })
            }
        })
    }

    /**
     * When nothing with [id] shows, the failure names the view's resource entry name.
     */
    private fun MainActivity.shown(id: Int) = await("no view ${resources.getResourceEntryName(id)} shows") { window.decorView.all(id).firstOrNull() }

    /** Selects the tab named [name] of the tab layouts on screen. */
    private fun MainActivity.tab(name: Int) = await("no tab ${getString(name)}") {
        // Searches every shown tab layout for a tab whose text equals the string resource, and
        // selects the first match once one appears.
        window.decorView.all(R.id.tab_layout).map { it as TabLayout }
            .firstNotNullOfOrNull { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.text == getString(name) } }
    }.select()

    /**
     * Depth-first: the view itself if its id matches and it is shown, then each child's matches in
     * order.
     */
    private fun View.all(id: Int): List<View> = listOfNotNull(takeIf { it.id == id && it.isShown }) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(id) } } ?: emptyList())

    /** The rows of the list on screen whose rows carry [rowId], once they show. */
    private fun MainActivity.rows(rowId: Int) = await("no rows") { window.decorView.all(rowId).takeIf { it.isNotEmpty() } }

    /**
     * nextStartedActivity consumes the recorded intent, so each call sees the next started
     * activity. Returns its class name.
     */
    private fun MainActivity.startedReader() = await("no reader started") { shadowOf(this).nextStartedActivity }.component!!.className

    @Test
    fun aChapterTappedInTheDirectoryOpensTheReaderFromTextAndImageRows() {
        vipMember()
        // Comic 4 is a HANMAN comic, listed as text rows; Comic 1's rows are images.
        for ((comic, row) in listOf(4 to R.id.directoryText, 1 to R.id.bookImage)) {
            val main = openDirectory(server.catalogue.list("comic").first { it.id == comic }).get()
            main.shown(row).performClick()
            assertTrue(main.startedReader().endsWith("ReaderActivity"))
        }
    }

    @Test
    fun aChapterDownloadedFromTheDirectoryIsListedUnderCompletedAndOpensFromItsDownloadDirectory() {
        vipMember()
        val koin = GlobalContext.get()
        val title = server.catalogue.list("comic").first { it.partCount > 1 && it.type == 1 }
        // The main shell closes (as after a login) and opens again: the downloads keep working for the process.
        openDirectory(title).also { it.get().shown(R.id.downloadButton) }.pause().stop().destroy()
        val main = openDirectory(title).get()
        main.shown(R.id.downloadButton).performClick()

        val repo = koin.get<DownloadRepo>()
        val job = await("the download does not complete") {
            // The job is queried on Dispatchers.IO and counts only when its state is COMPLETE;
            // until then the lookup yields null and await keeps polling.
            runBlocking(Dispatchers.IO) { repo.getJob(title.itemId(1)) }?.takeIf { it.state == DownloadState.COMPLETE }
        }
        // progress is compared with the first chapter's value from the catalogue. The stored page
        // list must have the same size, and every page file must be non-empty.
        assertEquals(title.chapters[0].asInt, job.progress)
        // getConfig yields the JSON stored for this comic and series, which is parsed as
        // ContentResp to get the local page paths.
        val config = runBlocking { koin.get<ComicLocalRepo>().getConfig(ComicBean(job.comicId, job.seriesId)).first() }!!
        val pages = Gson().fromJson(config, ContentResp::class.java).data
        assertEquals(title.chapters[0].asInt, pages.size)
        assertTrue(pages.toString(), pages.all { File(it).length() > 0 })
        assertTrue(File(job.coverUri).exists())

        // Its download directory, from the comic page, opens it; so does the collect tab's download page under "completed".
        main.shown(R.id.download_btn).performClick()
        // Taps the first row of the comic's download directory.
        main.rows(R.id.down_dir_item).first().performClick()
        assertTrue(main.startedReader().endsWith("ReaderActivity"))
        // The collect tab, its download tab and the right button lead to the completed list, where
        // single() requires exactly this one chapter.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_collect
        main.tab(R.string.download)
        main.shown(R.id.right_btn).performClick()
        main.rows(R.id.clItemRoot).single().performClick()
        assertTrue(main.startedReader().endsWith("ReaderActivity"))
    }

    @Test
    fun anEpisodeDownloadedFromItsPlayPageIsListedUnderCompleted() {
        vipMember()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_anime
        // VideoFragment is started on the anime main fragment with VideoArgs(0) and anime 101.
        main.findFragment(AnimeMainFragment::class.java)!!.start(VideoFragment().apply {
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", VideoArgs(0).apply { animateBean = AnimateBean().apply { id = 101 } }) }
        })
        main.shown(R.id.download_btn).performClick()
        val repo = GlobalContext.get().get<LocalVideoRepository>()
        // findJob(101) is polled on IO until the episode's job reaches COMPLETE.
        await("the episode's download does not complete") { runBlocking(Dispatchers.IO) { repo.findJob(101) }?.takeIf { it.state == DownloadState.COMPLETE } }

        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_collect
        main.tab(R.string.download)
        main.tab(R.string.bottom_nav_anime)
        main.shown(R.id.right_btn).performClick()
        // single() fails unless exactly one row carrying a title view shows in the anime download
        // list.
        main.rows(R.id.tvTitle).single()
    }
}
