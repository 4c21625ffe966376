/*
 * Opens the comic home's rank and theme lists through the app's launch path. The splash is started
 * from the launcher intent, and the intent it starts is handed to a new MainActivity. Screens are
 * then driven by clicks on shown views, found by lazily walking the window's tree with all.
 * listedComics reads the names in the first shown list whose adapter is ComicAdapter. Each test
 * instance starts its own AppServer, and tearDown also resets AppDomain.domain, which the splash
 * sets for the whole process.
 */
package com.tormetra.activity.comic.list

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.config.ApiConstants
import com.google.android.material.tabs.TabLayout
import com.tormetra.R
import config.AppDomain
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.activity.comic.home.HomeBinderAdapter
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.model.entity.ComicSectionEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import java.time.Duration

/** The comic home's rank and theme lists, opened from the main shell against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class, qualifiers = "w360dp-h720dp")
class ComicListScreensTest {

    private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        // The splash's host check chose this server as the API domain of the process
        AppDomain.domain = ""
    }

    /**
     * idleFor advances the main looper's clock 20 ms each round, so delayed posts run as well as
     * those already due, for up to 400 rounds.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not shown")
    }

    /** The launcher's splash hands over to the main shell, which opens on the comic home. */
    private fun mainShell(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The splash's next started intent is what MainActivity is built from.
        val next = await { shadowOf(splash).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Lazy pre-order walk: the view first, then each child's subtree in order.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun Activity.shown() = window.decorView.all().filter { it.isShown }

    /** The comic names the shown comic list displays, top to bottom. */
    private fun Activity.listedComics(): List<String>? = shown().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ComicAdapter }
        ?.all()?.filterIsInstance<TextView>()?.map { it.text.toString() }?.filter { it.startsWith("Comic ") }?.toList()?.takeIf { it.isNotEmpty() }

    @Test
    fun theRankMenuListsTheServersRankingAndTheRankTabsChangeIt() {
        val main = mainShell()
        // The rank menu tab must show before it can be tapped.
        await { main.shown().firstOrNull { it.id == R.id.menu_tab_rank } }.performClick()
        // The first type tab (Hanman: comics 3 and 4), ranked by views, then by newest
        assertEquals(listOf("Comic 3", "Comic 4"), await { main.listedComics() })
        // Tab 2 of the filter tabs reorders the list. The await holds out until Comic 4 comes
        // first, so the old list is not read.
        main.shown().filterIsInstance<TabLayout>().first { it.id == R.id.filter_tab_layout }.getTabAt(2)!!.select()
        assertEquals(listOf("Comic 4", "Comic 3"), await { main.listedComics()?.takeIf { it[0] == "Comic 4" } })
    }

    @Test
    fun aThemeSectionListsThatThemesComics() {
        val main = mainShell()
        // Scrolled down the comic home to the theme's section
        val home = await { main.shown().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is HomeBinderAdapter && it.adapter!!.itemCount > 0 } }
        // indexOfFirst finds the section with this title, and scrolling to it lets the
        // RecyclerView lay out its title view.
        home.scrollToPosition((home.adapter as HomeBinderAdapter).data.indexOfFirst { (it as? ComicSectionEntity.SectionScrollEntity)?.stringTitle == "School days" })
        // The section's root is the title view's parent, where the more button is searched for.
        val section = await {
            main.shown().firstOrNull { it.id == R.id.txtSectionTitle && (it as TextView).text == "School days" }?.parent as View?
        }
        section.all().first { it.id == R.id.btnMore }.performClick()
        // Sorted, because only which comics are listed is asserted, not their order.
        assertEquals(listOf("Comic 2", "Comic 6"), await { main.listedComics() }.sorted())
    }
}
