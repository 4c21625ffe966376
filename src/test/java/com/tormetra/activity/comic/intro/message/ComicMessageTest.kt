package com.tormetra.activity.comic.intro.message

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.config.ApiConstants
import com.google.android.material.tabs.TabLayout
import com.tormetra.R
import com.tormetra.activity.comic.home.HomeBinderAdapter
import com.tormetra.activity.comic.home.SectionScrollBinder
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.model.entity.ComicSectionEntity
import config.AppDomain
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

/** A comic's comments tab, opened from the comic home: an empty list, a comment and a reply sent, a comment liked and unliked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class, qualifiers = "w360dp-h720dp")
class ComicMessageTest {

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

    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not shown")
    }

    private fun View.all(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    private fun Activity.shown() = window.decorView.all().filter { it.isShown }

    private fun Activity.shownText(text: String) = shown().filterIsInstance<TextView>().firstOrNull { it !is EditText && it.text.toString() == text }

    /** The list row [view] stands in. */
    private fun View.row(): View = if (parent is RecyclerView) this else (parent as View).row()

    /** The first comic of the comic home opened on its comments tab, from the launcher. */
    private fun commentsTab(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, await { shadowOf(splash).nextStartedActivity }).setup().get()
        // Scrolled down the recommend page to its first section of comics
        val home = await { main.shown().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is HomeBinderAdapter && it.adapter!!.itemCount > 2 } }
        home.scrollToPosition((home.adapter as HomeBinderAdapter).data.indexOfFirst { (it as? ComicSectionEntity.SectionScrollEntity)?.data?.isNotEmpty() == true })
        await { main.shown().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is SectionScrollBinder.ContentAdapter && it.childCount > 0 } }
            .getChildAt(0).performClick()
        await { main.shown().filterIsInstance<TabLayout>().firstOrNull { it.id == R.id.tab_layout && it.tabCount > 1 } }.getTabAt(1)!!.select()
        return main
    }

    /** Types [text] into the message box, as a tap on it and the keyboard would, and taps send. */
    private fun Activity.send(text: String, tapBox: Boolean = true) {
        val box = await { shown().filterIsInstance<EditText>().firstOrNull { it.id == R.id.message_edittext } }
        if (tapBox) box.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        box.setText(text)
        // Typing takes longer than the send button's 200 ms throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        shown().first { it.id == R.id.message_send_btn }.performClick()
    }

    @Test
    fun aCommentAndAReplySentFromTheCommentsTabAreListedAndKeptByTheServer() {
        val main = commentsTab()
        // The comic has no comments yet: the list says so
        await { main.shown().filterIsInstance<TextView>().firstOrNull { it.id == R.id.emptyContent && it.text.isNotEmpty() } }

        main.send("Nice art")
        val comment = await { main.shownText("Nice art") }
        assertEquals(listOf("Nice art" to null), server.state.comments.map { it.content to it.parentId })

        // A tap on the comment answers it
        comment.row().performClick()
        main.send("Thanks", tapBox = false)
        await { main.shown().filterIsInstance<TextView>().firstOrNull { it !is EditText && it.text.endsWith("Thanks") } }
        val first = server.state.comments.first()
        assertEquals(listOf(first.id), server.state.comments.drop(1).map { it.parentId })
    }

    @Test
    fun aCommentsLikeToggleLikesAndUnlikesOnTheServer() {
        val main = commentsTab()
        main.send("Nice art")
        await { main.shownText("Nice art") }
        val likes = server.state.comments.single().likes
        fun toggle() = main.shownText("Nice art")!!.row().all().first { it.id == R.id.favoriteIcon }

        toggle().performClick()
        await { likes.takeIf { it.size == 1 } }
        // The row shows the like the server took; a second tap takes it back
        await { main.shownText("Nice art")!!.row().all().firstOrNull { it.id == R.id.favoriteCount && (it as TextView).text == "1" } }
        toggle().performClick()
        await { likes.takeIf { it.isEmpty() } }
    }
}
