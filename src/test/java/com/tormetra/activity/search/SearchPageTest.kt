/*
 * Opens the search page from the comic home after launching the app through its splash. It checks
 * the hot tags shown and that picking a tag lists its comics and is counted once on the server.
 * Before launch, a member with a bound phone is registered and "drama" is counted once through
 * SearchApi. Views are found by walking the decor view tree and keeping those that are shown.
 * Server counts are read under the state's lock because the server updates them from its own
 * thread.
 */
package com.tormetra.activity.search

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.api.SearchApi
import app.network.config.ApiConstants
import com.tormetra.R
import config.AppDomain
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.activity.info.MemberModel
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.VerifyCodeBody
import db.MemberRepository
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
import server.AppServer
import server.phoneKey
import java.time.Duration

/** The search page from the comic home: its hot and recommended tags, and a picked tag searched and counted once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class SearchPageTest {

    /**
     * The property is set as the server starts, before the application builds its API client.
     */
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
     * idleFor advances the looper clock by 20 ms on each try, so delayed posts also run. It gives
     * up after 400 tries.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not shown")
    }

    /**
     * Lazily lists a view and all its descendants in pre-order.
     */
    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun Activity.shown() = window.decorView.all().filter { it.isShown }

    /**
     * Takes the TextViews inside the first shown RecyclerView that matches. It returns null when
     * there are none, so await keeps polling until the list binds.
     */
    private fun Activity.texts(list: (RecyclerView) -> Boolean): List<TextView>? = shown().filterIsInstance<RecyclerView>().firstOrNull(list)
        ?.all()?.filterIsInstance<TextView>()?.toList()?.takeIf { it.isNotEmpty() }

    @Test
    fun theSearchPageShowsHotAndRecommendedTagsAndCountsAPickedTagOnce() {
        val koin = GlobalContext.get()
        // A member with a bound phone may search; "drama" was searched before.
        runBlocking {
            val members = koin.get<MemberRepository>()
            members.sendVerifyCode(VerifyCodeBody("binding", "886", "912345678")).first()
            members.register(RegisterTokenBody("886", "912345678", "secret1", server.verifyCode(phoneKey("886", "912345678"))!!)).first()
        }
        // This counts "drama" once on the server before the app starts, so the final map holds it
        // with a count of 1.
        koin.get<SearchApi>().addSearchCount(koin.get<MemberModel>().getToken(), "drama").blockingFirst()
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The main activity is built from the intent the splash fires.
        val main = Robolectric.buildActivity(MainActivity::class.java, await { shadowOf(splash).nextStartedActivity }).setup().get()

        await { main.shown().firstOrNull { it.id == R.id.searchBtn } }.performClick()
        val tags = await { main.texts { it.id == R.id.hotTagRecyclerview } }
        // "drama", the word searched before launch, is expected first among the hot tags.
        assertEquals(listOf("drama", "action", "school", "comedy"), tags.map { it.text.toString() })

        tags.first { it.text == "school" }.performClick()
        // Only texts starting with "Comic " are kept, so other labels in the result rows are
        // ignored.
        val comics = await { main.texts { it.adapter is ComicAdapter }?.map { it.text.toString() }?.filter { it.startsWith("Comic ") }?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Comic 2", "Comic 6"), comics.sorted())
        // The count is written on the server's thread, so the test waits until "school" appears
        // before reading the map.
        await { synchronized(server.state) { server.state.searches["school"] } }
        // Each word counted exactly once: the tag pick added one search for "school" and nothing
        // more.
        assertEquals(mapOf("drama" to 1, "school" to 1), synchronized(server.state) { server.state.searches.toMap() })
    }
}
