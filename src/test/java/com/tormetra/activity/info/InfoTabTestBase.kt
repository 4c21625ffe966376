package com.tormetra.activity.info

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.network.config.ApiConstants
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tormetra.R
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.app.AppApplication
import com.tormetra.model.body.LoginBody
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.VerifyCodeBody
import api.ApiResult
import db.MemberRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import server.User
import server.phoneKey

/**
 * What the me tab's tests share: the replacement server, a member, the app from its launcher, and
 * the taps and looks of a member on its screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
abstract class InfoTabTestBase {

    companion object {
        lateinit var server: AppServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = AppServer().start()
            System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
            System.clearProperty(ApiConstants.SERVER_PROPERTY)
        }
    }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T> await(what: String, value: () -> T?): T {
        // The app's clock moves on as the wait does, so its delays pass.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("$what did not come")
    }

    /** An account bound to +886 [phone] with [password], this device's member. */
    fun member(phone: String, password: String = "secret1") = runBlocking {
        val repo = GlobalContext.get().get<MemberRepository>()
        repo.sendVerifyCode(VerifyCodeBody("binding", "886", phone)).first()
        repo.register(RegisterTokenBody("886", phone, password, server.verifyCode(phoneKey("886", phone))!!)).first()
    }

    fun serverUser(phone: String): User = server.state.users.single { it.phone == phone }

    fun logsIn(phone: String, password: String) = runBlocking {
        GlobalContext.get().get<MemberRepository>().login(LoginBody(countryCode = "886", mobile = phone, pwd = password)).first() is ApiResult.Success
    }

    /** The launcher's splash, then the main shell it opens. */
    fun start(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        return launched(splash) as MainActivity
    }

    /** The activity [from] started, created and shown. */
    fun launched(from: Activity): Activity {
        val intent = await("${from.javaClass.simpleName}'s next screen") { shadowOf(from).nextStartedActivity }
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get().also { idle() }
    }

    private val controllers = HashMap<Activity, ActivityController<out Activity>>()

    /** The member leaves [activity] for another app and comes back. */
    fun comeBack(activity: Activity) {
        controllers.getValue(activity).pause().stop().restart().start().resume()
        idle()
    }

    /** The me tab, tapped in the bottom bar. */
    fun MainActivity.meTab(): InfoFragment {
        findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.tab_info
        return screen()
    }

    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The last [F] shown, once its view is up. */
    inline fun <reified F : Fragment> Activity.screen(): F = await(F::class.java.simpleName) {
        (this as MainActivity).supportFragmentManager.all().lastOrNull { it is F && it.isResumed && !it.isHidden } as F?
    }

    fun Fragment.view(id: Int): View = requireView().findViewById(id)

    fun Fragment.tap(id: Int) = view(id).tap()

    fun View.tap() {
        performClick()
        idle()
    }

    /** Types [text] in the editor of the included field [field]. */
    fun Fragment.type(field: Int, text: String) = view(field).findViewById<EditText>(R.id.editor_box).setText(text)

    /** The row of [list] whose title is [title]. */
    fun Fragment.row(list: View, title: Int): View {
        val rows = list.findViewById<RecyclerView>(R.id.recyclerview)
        val text = getString(title)
        return await("the row $text") {
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.title)?.text == text }
        }
    }

    /** Taps the right (confirm) button of the dialog showing [message]. */
    fun confirm(message: String) {
        val dialog = await("the dialog \"$message\"") {
            ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && d.findViewById<TextView>(R.id.dialog_message)?.text == message }
        }
        dialog.findViewById<View>(R.id.dialog_right_btn).tap()
    }

    fun Intent.named(type: Class<*>) = component?.className == type.name

    fun ViewGroup.texts(): List<String> = (0 until childCount).flatMap { i ->
        when (val v = getChildAt(i)) { is ViewGroup -> v.texts(); is TextView -> listOf(v.text.toString()); else -> emptyList() }
    }
}
