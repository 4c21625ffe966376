/*
 * Drives the anime play page's view model through the app's Koin container, against an AppServer
 * whose base URL is put into a system property. Each test first calls newMember to register a
 * member and load the function config. It then obtains VideoViewModel with an AnimateBean
 * parameter and reads its LiveData through awaitValue, which runs the Robolectric main looper
 * between polls. tearDown terminates the application and stops Koin, so the next test starts with
 * a new container while the server keeps running.
 */
package com.tormetra.activity.animate.video

import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.tormetra.R
import com.tormetra.activity.animate.intro.ResolutionOptionDialog
import app.network.config.ApiConstants
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.type.HostType
import db.AppRepo
import db.MemberRepository
import host.HostModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import java.io.File
import java.net.URI

/** The anime play page's view model as the app hands it out, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class VideoPageTest {

    companion object {
        /**
         * Runs once, when the companion is first initialised. The server is never stopped and the
         * property is never cleared in this class, so both outlive its tests.
         */
        private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }
    }

    @After
    fun tearDown() {
        // Terminating the application and stopping Koin drops the container that
        // GlobalContext.get() returns, so each test registers its own member in a new one.
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
    }

    /**
     * Polls up to 400 times, 25 ms apart, running the main looper's queued tasks before each read
     * so that posted LiveData values arrive. Returns the first non-null value, or fails with
     * AssertionError.
     */
    private fun <T> awaitValue(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    /** A new member, with the server's function config loaded; returns the app's container. */
    private fun newMember() = GlobalContext.get().also { koin ->
        runBlocking {
            // Each flow is collected to its first emission, so the member is registered before the
            // server's function config is loaded and before the view model is built.
            koin.get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first()
            koin.get<AppRepo>().getFunctionConfig().first()
        }
    }

    @Test
    fun anAnimeOpensWithItsEpisodesPlaysTheServersPlaylistAndKeepsTheDownloadForVip() {
        val koin = newMember()
        // Hosts are parsed from the default config and each HostType gets its default before the
        // view model starts its requests.
        koin.get<HostModel>().run {
            setHosts(parseHosts(defaultHostConfig()))
            HostType.values().forEach { setDefault(it) }
        }
        // parametersOf passes the bean with id 101 to the view model's factory, and the intro
        // below must come back with that same id.
        val viewModel = koin.get<VideoViewModel> { parametersOf(AnimateBean().apply { id = 101 }) }
        // The page watches the episode's download; its first answer starts the media.
        viewModel.localJob.observeForever {}
        viewModel.fetchAnimateIntro()

        val anime = awaitValue { viewModel.introData.value?.peekContent() }
        assertEquals(101, anime.id)
        assertTrue(viewModel.introModel.directory.isNotEmpty())
        assertEquals(3, viewModel.tabList.size)
        // videoMedia's content is a pair whose first element is a playlist URI. It is read as a
        // local file that must begin with the M3U header.
        val (playlist, _) = awaitValue { viewModel.videoMedia.value?.peekContent() }
        assertTrue(File(URI(playlist)).readText().startsWith("#EXTM3U"))

        // Downloading is a VIP function: a new member gets its upgrade dialog, not the download.
        viewModel.onClickDownload(anime)
        // The upgrade alert's content is a pair, and its second element must equal this exact
        // label instead of a download starting.
        assertEquals("緩存-動畫播放器", awaitValue { viewModel.upgradeAlert.value?.peekContent() }.second)
    }

    @Test
    fun aMemberWithoutTheResolutionFunctionTapsAnotherResolutionAndTheStoredOneStaysChecked() {
        val koin = newMember()
        val viewModel = koin.get<VideoViewModel> { parametersOf(AnimateBean().apply { id = 101 }) }
        // A bare AppCompatActivity set up by Robolectric supplies the fragment manager the dialog
        // is shown in.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The callback fails the test if it ever runs, so the member's missing resolution function
        // must stop the tap before it.
        val dialog = ResolutionOptionDialog(viewModel) { throw AssertionError("a VIP function ran") }
        dialog.show(activity.supportFragmentManager, "ResolutionDialog")
        // Idling runs the pending fragment transaction, so dialog.dialog exists on the next line.
        shadowOf(Looper.getMainLooper()).idle()

        val group = dialog.dialog!!.findViewById<RadioGroup>(R.id.radio_group)
        // The checked id also serves as a child index: 1 - stored picks the other of the first two
        // children. For example, a stored value of 1 taps child 0.
        val stored = group.checkedRadioButtonId
        (group.getChildAt(1 - stored) as RadioButton).performClick()
        // After the tap the group still reports the stored choice, and the upgrade alert names the
        // resolution function.
        assertEquals(stored, group.checkedRadioButtonId)
        assertEquals("畫質-動畫播放器", awaitValue { viewModel.upgradeAlert.value?.peekContent() }.second)
    }
}
