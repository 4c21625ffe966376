package com.tormetra.activity.main

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.network.config.ApiConstants
import com.tormetra.R
import com.tormetra.activity.info.SignInDialogFragment
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.activity.survey.SurveyActivity
import com.tormetra.app.AppApplication
import config.AppDomain
import xb.ColorResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import server.AppServer
import java.util.concurrent.TimeUnit

/** The main shell's start-up pop-ups from the launcher, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class StartUpTest {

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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitStarted(activity: Activity): Intent {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(activity).nextStartedActivity?.let { return it }
            idle()
            Thread.sleep(20)
        }
        throw AssertionError("${activity.javaClass.simpleName} started nothing")
    }

    /** The launcher's splash, then the main shell it opens. */
    private fun start(): MainActivity = launch().get()

    private fun launch(): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        return Robolectric.buildActivity(MainActivity::class.java, awaitStarted(splash)).setup().also { idle() }
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("no $what")
            idle()
            Thread.sleep(20)
        }
    }

    /** The view that shows [text] in a dialog on screen, the latest first. */
    private fun dialogText(text: String): View? = ShadowDialog.getShownDialogs().reversed().filter { it.isShowing }.firstNotNullOfOrNull { dialog ->
        ArrayList<View>().also { dialog.window?.decorView?.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
    }

    private fun MainActivity.dialogView(tag: String): View? =
        (supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.view

    /** Closes the pop-up ad and answers the announcement with "Later", as the chain before the sign-in asks. */
    private fun MainActivity.passAdAndAnnouncement() {
        dialogView("popAd")!!.findViewById<View>(R.id.close_btn).performClick()
        idle()
        dialogText("Later")!!.performClick()
        idle()
    }

    @Test
    fun aNewerVersionOnTheServerShowsTheUpdateWhoseDownloadWritesTheFile() {
        server.setLatestVersion("1.1.0")
        // As on a device, the public Download folder is in the external storage (FileProvider's external-path)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val controller = launch()
        val main = controller.get()
        assertNull(main.dialogView("popAd"))
        // The update's own window is the full-screen, transparent one behind its prompt
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, (main.supportFragmentManager.findFragmentByTag("update") as DialogFragment).requireDialog().window!!.attributes.width)
        dialogText(main.getString(R.string.button_action_update))!!.performClick()
        // Leaving the app and coming back while it downloads keeps the progress, with no second prompt
        controller.pause().stop().restart().start().resume()
        assertNull(dialogText(main.getString(R.string.button_action_update)))
        // Downloaded, the app asks for the permission to install it
        await("install request") { dialogText(main.getString(R.string.install_permission_title)) != null }
        assertEquals(64 * 1024L, ColorResolver.getApkFile(main).length())
    }

    @Test
    fun afterTheServersPopUpAdTheAnnouncementsButtonOpensItsLink() {
        val main = start()
        main.dialogView("popAd")!!.findViewById<View>(R.id.close_btn).performClick()
        idle()
        dialogText("Read more")!!.performClick()
        idle()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("${server.baseUrl}events.html", opened.dataString)
    }

    @Test
    fun anOpenSurveyShowsItsDialogAndTheSurveyScreenSendsTheAnswers() {
        val main = start()
        await("survey dialog") { main.dialogView("survey") != null }
        main.dialogView("survey")!!.findViewById<View>(R.id.btn_go_survey).performClick()
        idle()
        // A turn of the device makes the survey screen again: the new one shows the questions and sends their answers
        val survey = Robolectric.buildActivity(SurveyActivity::class.java, shadowOf(main).nextStartedActivity).setup().recreate().get()
        idle()
        val done = survey.findViewById<View>(R.id.btn_done_survey)
        // The required question has no answer yet: the hint shows and nothing is sent
        done.performClick()
        assertTrue(survey.findViewById<View>(R.id.survey_hint).isShown)
        ArrayList<View>().also { survey.window.decorView.findViewsWithText(it, "Novels", View.FIND_VIEWS_WITH_TEXT) }
            .single().let { it.parent.parent as View }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        done.performClick()
        await("answers on the server") { survey.isFinishing }
        val answers = server.state.users.single().survey!!["questions"].asJsonArray[0].asJsonObject["answers"].asJsonArray
        assertEquals(listOf("Novels"), answers.map { it.asJsonObject["option"].asString })
    }

    @Test
    fun theFirstStartOfADayShowsTheSignInWithTheServersRewardsTheSecondDoesNot() {
        val main = start()
        main.passAdAndAnnouncement()
        val rewards = main.dialogView("signIn")!!.findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = rewards.adapter!!
        assertEquals(7, adapter.itemCount)
        val days = (0 until 2).map { i ->
            adapter.createViewHolder(rewards, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView.findViewById<TextView>(R.id.reward_title)
        }
        assertEquals("10 coins", days[0].text.toString())
        // The server signed the new member in for day 1: only that day is checked
        assertEquals(ContextCompat.getColor(main, R.color.black_000), days[0].currentTextColor)
        assertEquals(ContextCompat.getColor(main, R.color.gray_7b), days[1].currentTextColor)
        main.dialogView("signIn")!!.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        assertNull(main.dialogView("signIn"))

        val again = start()
        again.passAdAndAnnouncement()
        assertNull(again.dialogView("signIn"))
        assertEquals(10, server.state.users.single().points)
    }
}
