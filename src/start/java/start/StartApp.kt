/*
 * Drives the whole app under Robolectric, from its launcher activity to the last tab of its bottom
 * navigation. One server is started for the class, and its URL is published as a system property
 * before any activity is built. The test builds each activity that the previous one starts, until
 * one starts nothing within 30 s. It then selects every bottom tab of that last activity in turn.
 * Between steps the main looper is pumped in real time, so that posted work can finish. Every stop
 * renders the decor view to a PNG and prints the visible texts.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.config.ApiConstants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tormetra.app.AppApplication
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.AppServer
import java.io.File

/**
 * The start command (`mvn -q -Pstart test`): the app under Robolectric from the launcher activity of
 * its manifest, against the replacement server. The splash hands over to the main shell, each bottom
 * tab is visited; each screen is saved as target/start-N-NAME.png and what it shows is printed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    companion object {
        private lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer().start()
            // The property is set before the test builds any activity, so that anything reading
            // ApiConstants.SERVER_PROPERTY at startup sees the loopback URL.
            System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
            println("replacement server at ${server.baseUrl}")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            // Clearing the property keeps a stale URL from reaching later test classes that run in
            // the same JVM.
            System.clearProperty(ApiConstants.SERVER_PROPERTY)
        }
    }

    /**
     * Numbers the saved PNGs in the order they were taken. It is pre-incremented, so the first
     * file is start-1-….
     */
    private var shots = 0

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when no activity is declared for the launcher,
        // and the test stops there with a message.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        var activity = launch(launch)
        show(activity, "launcher")
        // Each activity that starts another one is followed, until one stays.
        while (true) {
            // The loop ends only when an activity starts nothing within awaitNextActivity's 30 s
            // window.
            val next = awaitNextActivity(activity) ?: break
            activity = launch(next)
            show(activity, "started")
        }
        // Only the first BottomNavigationView found in the view tree is used. Without one, the tab
        // pass is skipped.
        activity.window.decorView.findAll<BottomNavigationView>().firstOrNull()?.let { nav ->
            for (i in 0 until nav.menu.size()) {
                val item = nav.menu.getItem(i)
                // Setting selectedItemId runs the item's selection as a tap would. The following
                // idle(3000) gives the selected screen time to load before it is captured.
                nav.selectedItemId = item.itemId
                idle(3000)
                show(activity, "tab ${item.title}")
            }
        }
        // Stops the Koin context that started with the application, so that it does not outlive
        // the test.
        stopKoin()
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        // Assumes an explicit component. A launch intent or a recorded started intent without one
        // would throw here.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // the looper is pumped.
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle(3000)
        return activity
    }

    /** Runs the main looper for up to 30 s until [activity] starts another activity. */
    private fun awaitNextActivity(activity: Activity): Intent? {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // nextStartedActivity removes the recorded intent as it returns it, so each started
            // activity is followed once.
            shadowOf(activity).nextStartedActivity?.let { return it }
            idle(100)
        }
        return null
    }

    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        // A do-while loop runs the looper at least once even when ms is 0. For example, idle(100)
        // makes about five passes of idle plus a 20 ms sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Saves the screen as a PNG under target/ and prints the texts it shows. */
    private fun show(activity: Activity, what: String) {
        val decor = activity.window.decorView
        // A width of 0 means the decor was never laid out, and createBitmap rejects a zero size.
        // The decor is therefore measured at an exact 1080×1920 first.
        if (decor.width == 0) {
            decor.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
            )
            decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Only tab stops get a suffix, with each run of non-word characters collapsed to "_". For
        // example, the stop "tab Home & more" on its fourth shot gives
        // start-4-MainActivity-Home_more.
        val name = "start-${++shots}-${activity.javaClass.simpleName}" +
            if (what.startsWith("tab")) "-${what.removePrefix("tab ").replace(Regex("\\W+"), "_")}" else ""
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // isShown is false when the view or any ancestor is hidden, so the texts of pages that are
        // not visible are left out.
        val texts = decor.findAll<TextView>().filter { it.isShown && it.text.isNotBlank() }
            .map { it.text.toString().replace('\n', ' ') }
        println("${activity.javaClass.simpleName} ($what) -> ${file.path}")
        println("  shows: ${texts.joinToString(" | ").ifEmpty { "(no text)" }}")
    }

    private inline fun <reified T : View> View.findAll(): List<T> = views(this).filterIsInstance<T>()

    /**
     * Collects views depth-first, each parent before its children, starting with v itself.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
