/*
 * Robolectric tests that boot the app from its launcher intent and walk the main shell. Each test
 * that needs the network first starts an AppServer and publishes its base URL through the
 * ApiConstants.SERVER_PROPERTY system property. tearDown terminates the application, stops Koin
 * and the server, and clears that property, so every test starts with a fresh dependency graph.
 * launch drives SplashActivity and uses awaitStarted to poll for the intent it starts next, and
 * mainActivity builds MainActivity from such an intent. The pager and list helpers walk the view
 * tree so that the home test can visit every type tab and bind every row.
 */
package com.tormetra.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.network.config.ApiConstants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tormetra.R
import com.tormetra.activity.fragmentation.ui.fragment.CollectMainFragment
import com.tormetra.activity.fragmentation.ui.fragment.ComicMainFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.offline.OfflineActivity
import com.tormetra.activity.splash.SplashActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket

/** The app from its launcher: the splash against the replacement server, the main shell's tabs and its homes' type tabs, the loopback media server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class AppStartTest {

    /**
     * Stays null in tests that never call serve, such as the offline and loopback ones, which is
     * why tearDown stops it through a safe call.
     */
    private var server: AppServer? = null

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        // Stopping Koin lets the next test's application start a new graph. Clearing the property
        // afterwards keeps this test's base URL out of a test that sets none.
        stopKoin()
        server?.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    private fun serve() {
        // The property has to be set before launch or mainActivity, because those are the first
        // calls that can reach the network.
        server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }
    }

    /** Starts the manifest's launcher activity and returns the intent of the activity it hands over to. */
    private fun launch(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // The manifest must declare a launcher activity, or the !! fails here. The next line pins
        // that activity to SplashActivity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        // setup carries the splash through create, start, resume and visible, so its startup work
        // is already under way when polling begins.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        return awaitStarted(splash)
    }

    /**
     * Polls for up to 20 seconds. Each round takes the next started intent from the activity's
     * shadow, idles the main looper so posted callbacks run, then sleeps 20 ms so background work
     * can move on. If the splash never starts anything, the test fails with an AssertionError that
     * names the activity.
     */
    private fun awaitStarted(activity: Activity): Intent {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }

    /**
     * After setup, the looper is idled once more so that fragment work posted during setup has run
     * before the test looks for fragments.
     */
    private fun mainActivity(intent: Intent): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }

    /**
     * The tab tests count a fragment as on screen only while it is added and not hidden.
     */
    private fun Fragment.shown() = isAdded && !isHidden

    @Test
    fun theLauncherReachesTheMainShellWithItsFiveTabs() {
        // The splash needs a live server to fetch the token that the last assertion checks for.
        serve()
        val next = launch()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = mainActivity(next)
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(5, nav.menu.size())
        assertTrue(main.findFragment(ComicMainFragment::class.java)!!.shown())
        // The device got a token of its own from the server
        assertTrue(org.koin.core.context.GlobalContext.get().get<com.tormetra.activity.info.MemberModel>().hasToken())
    }

    @Test
    fun withoutTheServerTheSplashOpensTheOfflineScreen() {
        // Binding port 0 and closing the socket at once yields a loopback port with nothing
        // listening. Every request to it is then refused, which forces the splash onto its offline
        // path.
        val closed = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        System.setProperty(ApiConstants.SERVER_PROPERTY, "http://127.0.0.1:$closed/")
        assertEquals(OfflineActivity::class.java.name, launch().component!!.className)
    }

    @Test
    fun aTabShowsItsRootAndHidesTheOthers() {
        serve()
        // MainActivity is built here from a plain explicit intent, with no splash in front of it.
        val main = mainActivity(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        // Setting selectedItemId goes through the navigation's own selection path, and the idle
        // that follows lets the fragment switch run.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_collect
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.findFragment(CollectMainFragment::class.java)!!.shown())
        assertFalse(main.findFragment(ComicMainFragment::class.java)!!.shown())
        // The collect tab's like list has its answer before the server stops, so no late one reaches the next test
        awaitView<Any> { main.findViewById<TextView>(R.id.totalCount)?.text?.takeIf { it.isNotEmpty() } ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
    }

    /** The lists in this view and in the pages of its pagers, not those inside their rows. */
    private fun View.lists(): List<RecyclerView> = when {
        // A ViewPager2 keeps its pages in an inner RecyclerView. That list is skipped and its
        // children are walked, so each page's own lists are found. A list that is found is not
        // descended into.
        this is RecyclerView && parent !is ViewPager2 -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).lists() }
        else -> emptyList()
    }

    /**
     * Depth-first search for the first viewpager that isShown, meaning it and every ancestor are
     * visible. This skips the pagers inside hidden tab roots.
     */
    private fun View.shownPager(): ViewPager2? = if (id == R.id.viewpager && isShown) this as ViewPager2
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).shownPager() } }

    @Test
    fun theComicAnimeAndNovelHomesScrollToTheirEndsOnEveryTypeTab() {
        serve()
        // Going through launch hands MainActivity the intent the splash itself produced.
        val main = mainActivity(launch())
        for (home in listOf(R.id.tab_comic, R.id.tab_anime, R.id.tab_fiction)) {
            main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = home
            // Waits until a pager is shown and its adapter has at least one page, since the count
            // stays zero until the home's data arrives.
            val pager = awaitView { main.window.decorView.shownPager()?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
            for (tab in 0 until pager.adapter!!.itemCount) {
                pager.currentItem = tab
                // Pages are children of the pager's inner RecyclerView (child 0). The holder for
                // position tab exists only once that page has been laid out, so it is polled for.
                val page = awaitView { (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(tab)?.itemView }
                // The tab's lists, once the server's content has stopped coming, are bound row by row to their ends.
                var seen = emptyList<Int>() to 0
                awaitView {
                    val counts = page.lists().map { it.adapter?.itemCount ?: 0 }
                    // seen pairs the last list counts with the number of consecutive polls that
                    // returned them unchanged. Any change resets the streak to 0.
                    seen = counts to if (counts == seen.first) seen.second + 1 else 0
                    // Passes after 40 unchanged polls, at least a second at 25 ms each, and only
                    // if some list has rows or the page holds base_webView, since a web page may
                    // have no lists at all.
                    seen.takeIf { it.second >= 40 && (counts.any { n -> n > 0 } || page.findViewById<View>(R.id.base_webView) != null) }
                }
                page.lists().forEach { list ->
                    for (row in 0 until (list.adapter?.itemCount ?: 0)) {
                        // Scrolling one row at a time and idling after each step makes every row
                        // get bound, so an exception from binding any row surfaces in the test.
                        list.scrollToPosition(row)
                        shadowOf(Looper.getMainLooper()).idle()
                    }
                }
            }
        }
    }

    /**
     * Tries up to 400 rounds of idle, check and a 25 ms sleep, about 10 seconds of sleeping in
     * all, and returns the first non-null result.
     */
    private fun <T> awaitView(get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("the home's content did not show")
    }

    @Test
    fun theLoopbackServerAnswersThePlaylist() {
        val app = RuntimeEnvironment.getApplication()
        val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nhttp://127.0.0.1:1140/temp_ts?ts_url=x\n"
        // The file is written under filesDir with the name the request asks for, and the test
        // expects the answer to repeat it exactly.
        File(app.filesDir, "temp_hd.m3u8").writeText(playlist)
        val request = Request.Builder().url("http://127.0.0.1:1140/temp_hd.m3u8").build()
        // The server starts listening on its own thread
        var failure: IOException? = null
        // Makes up to 200 attempts 100 ms apart, about 20 seconds. The last connection failure is
        // kept so that the final AssertionError carries it as its cause.
        val response = (1..200).firstNotNullOfOrNull {
            try { OkHttpClient().newCall(request).execute() } catch (e: IOException) { failure = e; Thread.sleep(100); null }
        } ?: throw AssertionError("the loopback server does not answer", failure)
        assertEquals(200, response.code())
        assertEquals(playlist, response.body()!!.string())
    }
}
