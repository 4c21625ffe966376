/*
 * Drives the novel reader under Robolectric against an in-process AppServer, whose base URL is
 * stored under ApiConstants.SERVER_PROPERTY before any test runs. Two tests reach the reader the
 * way a user does: the launcher's splash starts MainActivity, the novel tab is selected, and the
 * home list is scrolled until the title shows. A click on that title's row then starts
 * FictionReaderActivity, which is built from the captured intent. The first test skips the shell
 * and builds the reader from an intent after registering a member and setting hosts by hand. The
 * helpers advance the main looper in small steps so server replies and delayed posts land, and
 * tearDown resets the application, Koin and AppDomain so each test starts from the same global
 * state.
 */
package com.tormetra.activity.fiction.reader.book

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.config.ApiConstants
import args.ReadBookArgs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tormetra.R
import com.tormetra.activity.fiction.home.HomeBinderAdapter
import com.tormetra.activity.fiction.list.FictionListActivity
import com.tormetra.activity.fiction.reader.page.PageView
import com.tormetra.activity.fiction.reader.report.ReportDialogFragment
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.type.HostType
import db.MemberRepository
import host.HostModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import config.AppDomain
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
import java.time.Duration

/**
 * Reading a novel: the reader opened from the novel home pages the chapter the server keeps and
 * reopens on the page left; its menu and info panel like, report, share and open a tag's novels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class FictionReaderTest {

    /**
     * The server is started once for the class, and the tests read its state to check what the app
     * sent; nothing in this class stops it.
     */
    companion object {
        private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }
    }

    /**
     * Terminating the application and calling stopKoin clears the Koin GlobalContext, so the next
     * test's application can start a new one.
     */
    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
        // The splash's host check chose this server as the API domain of the process
        AppDomain.domain = ""
    }

    /**
     * Polls [done] up to 800 times. Each round advances the fake main-looper clock by 20 ms and
     * runs what is due, then sleeps 25 ms of real time so work on other threads, such as HTTP
     * calls, can finish. That allows about 16 s of looper time before it returns false; the
     * callers wrap it in assertTrue, except the first test's text wait.
     */
    private fun await(done: () -> Boolean): Boolean {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each call consumes one
     * start; the test fails if none arrives in time.
     */
    private fun started(activity: Activity): Intent {
        var next: Intent? = null
        assertTrue(await { shadowOf(activity).nextStartedActivity?.also { next = it } != null })
        return next!!
    }

    /**
     * A depth-first, pre-order search: the receiver is tested first, then each child in index
     * order, so the first match in layout order is returned.
     */
    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }

    /** The main shell from the launcher, on the novel tab, once it lists [name]. */
    private fun novelHome(name: String): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The splash built from the launch intent starts MainActivity, whose intent started()
        // captures.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, started(splash)).setup().get()
        // Setting selectedItemId selects the tab through the bottom bar, as a tap on it would.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_fiction
        // Scrolled down the home's sections until the novel shows
        assertTrue(await {
            (main.window.decorView.find { it is TextView && it.text == name && it.isShown } != null).also { shown ->
                if (!shown) (main.window.decorView.find { it is RecyclerView && it.adapter is HomeBinderAdapter && it.isShown } as RecyclerView?)?.scrollBy(0, 100)
            }
        })
        return main
    }

    /**
     * Climbs from the title's TextView to the ancestor whose parent is the RecyclerView, so the
     * click goes to the list item and not to the text inside it. It returns the reader's
     * controller so a test can drive its lifecycle.
     */
    private fun openNovel(main: MainActivity, name: String): ActivityController<FictionReaderActivity> {
        // The `!!` fails unless novelHome has already made the title visible.
        var row = main.window.decorView.find { it is TextView && it.text == name && it.isShown }!!
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        // Runs a second of queued main-thread work before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.performClick()
        return Robolectric.buildActivity(FictionReaderActivity::class.java, started(main)).setup()
    }

    /**
     * A synthetic tap: ACTION_DOWN and then ACTION_UP at the same point, 50 ms apart. The 500 ms
     * idle afterwards lets the click handlers run.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * The cast throws if the content view holds no PageView.
     */
    private fun Activity.pages() = findViewById<ViewGroup>(android.R.id.content).find { it is PageView } as PageView

    /**
     * The text of the page that the PageView shows now.
     */
    private fun PageView.shown() = curPage.binding.contentTextView.text.toString()

    /**
     * The page label, which these tests expect to read as current/total, counted from 1.
     */
    private fun FictionReaderActivity.label() = findViewById<TextView>(R.id.reader_page).text.toString()

    /** A drag of the seek bar's thumb to [progress]. */
    private fun seek(bar: SeekBar, progress: Int) =
        tap(bar, bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * progress / bar.max.toFloat(), bar.height / 2f)

    @Test
    fun theReaderShowsTheChapterOfTheNovelItOpens() {
        // Registers a member with empty fields; first() blocks until the repository's flow emits
        // once.
        runBlocking { GlobalContext.get().get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first() }
        // This test skips the splash, so it sets the host list from the default config and a
        // default host for every HostType itself.
        GlobalContext.get().get<HostModel>().run {
            setHosts(parseHosts(defaultHostConfig()))
            HostType.values().forEach { setDefault(it) }
        }
        val args = ReadBookArgs().apply { fiction = FictionBean().apply { id = 1 } }
        // The args carry only the novel id 1, under the extra key this test passes them with.
        val intent = Intent(RuntimeEnvironment.getApplication(), FictionReaderActivity::class.java).putExtra("ARGS_BUNDLE_DATA", args)
        val controller = Robolectric.buildActivity(FictionReaderActivity::class.java, intent).setup()
        val activity = controller.get()
        val text = activity.pages().curPage.binding.contentTextView
        // The wait's result is not asserted here; if the chapter never loads, the next assertion
        // reports the shown text in its message.
        await { text.text.isNotEmpty() }
        assertTrue(text.text.toString(), text.text.contains("The courier left before the bells."))
        assertTrue(activity.findViewById<TextView>(R.id.reader_chapter_title).text == "Novel 1")
        val size = text.textSize
        activity.findViewById<android.view.View>(R.id.btnIncreaseTextSize).performClick()
        // Clicking the increase button must enlarge the text's pixel size from the size read
        // before the click.
        assertTrue(text.textSize > size)
        // Pausing the reader is expected to leave a reading record for novel 1, looked up by id.
        controller.pause()
        assertTrue(await { GlobalContext.get().get<FictionRecordViewModel>()[1] != null })
    }

    @Test
    fun theReaderPagesTheNovelAndReopensOnThePageLeft() {
        val main = novelHome("Novel 1")
        val controller = openNovel(main, "Novel 1")
        val reader = controller.get()
        val pages = reader.pages()
        // currentChapter becomes non-null once the chapter has loaded, and the page counts below
        // depend on it.
        assertTrue(await { reader.currentChapter != null })
        // A tap in the middle opens the menu; its read mode turns the scrolling chapter into pages
        tap(pages, pages.width / 2f, pages.height / 2f)
        reader.findViewById<View>(R.id.reader_mode).performClick()
        val chapter = reader.currentChapter!!
        val count = chapter.getPageCount()
        // At least three pages are needed for the seek to the third page below.
        assertTrue(count >= 3)
        // Page index 0 is labelled 1: for example, with 5 pages the label is "1/5".
        assertEquals("1/$count", reader.label())
        assertEquals(chapter.getPage(0)!!.text.toString(), pages.shown())
        // A tap on the right turns a page, the seek bar goes to the third
        tap(pages, pages.width * 0.9f, pages.height / 2f)
        assertEquals("2/$count", reader.label())
        assertEquals(chapter.getPage(1)!!.text.toString(), pages.shown())
        // The seek bar's progress counts pages from 0, so progress 2 is the third page; seek()
        // turns it into an x position along the track.
        seek(reader.findViewById(R.id.readSeekBar), 2)
        assertEquals("3/$count", reader.label())
        assertEquals(chapter.getPage(2)!!.text.toString(), pages.shown())
        // Night mode darkens the page
        reader.findViewById<View>(R.id.reader_night).performClick()
        // The cast fails unless night mode sets the page root's background to a ColorDrawable.
        assertEquals(Color.BLACK, (pages.curPage.binding.root.background as ColorDrawable).color)
        // Leaving on page 3 and opening the novel again opens page 3
        reader.findViewById<View>(R.id.reader_back_btn).performClick()
        assertTrue(reader.isFinishing)
        // Running pause, stop and destroy completes the finished reader's lifecycle, which
        // includes the pause step that the first test shows saving the record.
        controller.pause().stop().destroy()
        // The same MainActivity is reused, and its row for the novel is still shown.
        val again = openNovel(main, "Novel 1").get()
        assertTrue(await { again.currentChapter != null })
        assertEquals("3/$count", again.label())
        val pagesAgain = again.pages()
        // The reopened page is compared with the first reader's chapter, so both readers must lay
        // the chapter out into the same pages.
        assertEquals(chapter.getPage(2)!!.text.toString(), pagesAgain.shown())
    }

    @Test
    fun theInfoPanelLikesReportsSharesAndOpensATag() {
        val main = novelHome("Novel 1")
        val reader = openNovel(main, "Novel 1").get()
        val pages = reader.pages()
        assertTrue(await { reader.currentChapter != null })
        // The middle tap shows the menu, and its info button opens the panel.
        tap(pages, pages.width / 2f, pages.height / 2f)
        reader.findViewById<View>(R.id.btn_reader_info).performClick()
        assertTrue(reader.findViewById<View>(R.id.reader_info).isShown)
        // The menu's favourite puts the novel in the member's likes on the server; the panel's like shows it
        reader.findViewById<View>(R.id.reader_favorite).performClick()
        // The like is found on the server as key 1, the novel's id, in some user's "fiction"
        // likes.
        assertTrue(await { server.state.users.any { it.likes("fiction").containsKey(1) } })
        assertTrue(await { reader.findViewById<TextView>(R.id.like_button_title).text == reader.getString(R.string.remove_from_like) })
        // Report: a reason picked in the dialog reaches the server
        reader.findViewById<View>(R.id.report_button).performClick()
        // idle() runs the pending fragment transaction, so the dialog fragment is attached before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws unless exactly one ReportDialogFragment is attached.
        val dialog = (reader.supportFragmentManager.fragments.single { it is ReportDialogFragment } as ReportDialogFragment).dialog!!
        dialog.findViewById<View>(R.id.option2).performClick()
        dialog.findViewById<View>(R.id.btn_send).performClick()
        // The report must carry kind "fiction", title 1 (the novel id) and the reason as the
        // string "2", which this test pairs with option2.
        assertTrue(await { server.state.reports.any { it["kind"] == "fiction" && it["title"] == 1 && it["reason"] == "2" } })
        // Share starts a share intent
        reader.findViewById<View>(R.id.share_button).performClick()
        // The started intent is a chooser, and the ACTION_SEND intent sits in its EXTRA_INTENT
        // extra.
        assertEquals(Intent.ACTION_SEND, started(reader).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // A tag opens the novels of that tag
        val tags = reader.findViewById<RecyclerView>(R.id.tag_list)
        // The novel's first tag is expected to read "action".
        assertEquals("action", (tags.getChildAt(0) as TextView).text.toString())
        tags.getChildAt(0).performClick()
        val list = Robolectric.buildActivity(FictionListActivity::class.java, started(reader)).setup().get()
        // "Novel 4" is expected to be listed under that tag.
        assertTrue(await { list.window.decorView.find { it is TextView && it.text == "Novel 4" && it.isShown } != null })
    }
}
