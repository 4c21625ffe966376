/*
 * Drives the real splash and main activities from an anime's home row to the list of one of its
 * tags. The launch intent builds SplashActivity, and the intent it starts builds MainActivity. The
 * test opens the anime tab and scrolls the home list until "Anime 2" shows, then clicks its row.
 * On the play page's third tab it clicks "comedy", and AnimeListActivity is built from the intent
 * this starts. Helpers search views depth-first and advance the looper's clock while polling.
 */
package com.tormetra.activity.animate.list

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.config.ApiConstants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.tormetra.R
import com.tormetra.activity.animate.home.HomeBinderAdapter
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import config.AppDomain
import org.junit.After
import org.junit.Assert.assertTrue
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

/** An anime's tag on its play page's info tab opens the anime of that tag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class AnimeTagListTest {

    companion object {
        /**
         * One server for the whole class. Its URL is published as a system property as soon as it
         * starts.
         */
        private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }
    }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
        // The splash's host check chose this server as the API domain of the process
        AppDomain.domain = ""
    }

    /**
     * Makes up to 800 polls, each advancing the looper clock by 20 ms and sleeping 25 ms. It
     * returns false instead of throwing, so each caller wraps it in assertTrue.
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
     * nextStartedActivity removes the intent it returns, so each started activity is taken once.
     */
    private fun started(activity: Activity): Intent {
        var next: Intent? = null
        assertTrue(await { shadowOf(activity).nextStartedActivity?.also { next = it } != null })
        return next!!
    }

    /**
     * Depth-first, children in index order, and this view is tested first. Returns the first
     * match, or null.
     */
    private fun View.find(test: (View) -> Boolean): View? {
        if (test(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(test)?.let { return it }
        return null
    }

    private fun Activity.shown(text: String) = window.decorView.find { it is TextView && it.text == text && it.isShown }

    /** The list row that shows [text]. */
    private fun Activity.row(text: String): View {
        var row = shown(text)!!
        // Climbs from the text view to the ancestor that is a direct child of a RecyclerView. The
        // !! above fails when the text is not shown.
        while ((row.parent as View) !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun aTagOnThePlayPageOpensTheAnimeOfThatTag() {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, started(splash)).setup().get()
        // Setting selectedItemId switches to the anime tab as a tap would.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_anime
        // Scrolled down the home's sections until the anime shows
        assertTrue(await {
            (main.shown("Anime 2") != null).also { shown ->
                if (!shown) (main.window.decorView.find { it is RecyclerView && it.adapter is HomeBinderAdapter && it.isShown } as RecyclerView?)?.scrollBy(0, 100)
            }
        })
        // Lets one second of looper time pass before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.row("Anime 2").performClick()
        assertTrue(await { main.window.decorView.find { it is TabLayout && it.isShown } != null })
        val tabs = main.window.decorView.find { it is TabLayout && it.isShown } as TabLayout
        // The third tab, index 2, is the play page's info tab that holds the tags.
        tabs.getTabAt(2)!!.view.performClick()
        assertTrue(await { main.shown("comedy") != null })
        main.row("comedy").performClick()
        // The tag click must have started an activity. Its intent builds AnimeListActivity, which
        // must show "Anime 2".
        val list = Robolectric.buildActivity(AnimeListActivity::class.java, started(main)).setup().get()
        assertTrue(await { list.shown("Anime 2") != null })
    }
}
