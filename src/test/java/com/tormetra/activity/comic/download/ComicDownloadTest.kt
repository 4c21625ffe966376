package com.tormetra.activity.comic.download

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.network.config.ApiConstants
import com.google.gson.Gson
import com.tormetra.R
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.fragmentation.ui.fragment.ComicMainFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.data.remote.model.comic.ContentResp
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.type.DownloadState
import com.tormetra.model.type.HostType
import db.AppRepo
import db.ComicLocalRepo
import db.DownloadRepo
import db.MemberRepository
import host.HostModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import java.io.File

/** A VIP member downloads a comic chapter from the comic page's directory; the worker saves its pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class ComicDownloadTest {

    private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    private fun <T> await(what: String, get: () -> T?): T {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError(what)
    }

    private fun View.find(id: Int): View? = if (this.id == id && isShown) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(id) } }

    @Test
    fun aChapterDownloadedFromTheDirectoryReachesTheEndWithItsPagesOnDisk() {
        val koin = GlobalContext.get()
        runBlocking {
            val members = koin.get<MemberRepository>()
            members.register(RegisterTokenBody("", "", "", "")).first()
            members.redeem(server.issueRedeemCode(7)).first()
            koin.get<AppRepo>().getFunctionConfig().first()
        }
        koin.get<HostModel>().run {
            setHosts(parseHosts(defaultHostConfig()))
            HostType.values().forEach { setDefault(it) }
        }
        val title = server.catalogue.list("comic").first { it.partCount > 1 && it.type == 1 }
        fun openDirectory(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also {
            it.get().findFragment(ComicMainFragment::class.java)!!.start(IntroFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARGS_BUNDLE_DATA", IntroArgs().apply { comic = ComicBean(title.itemId(1), "comic-${title.id}") })
                }
            })
        }
        fun downloadButton(main: MainActivity) = await("the directory shows no download button") { main.window.decorView.find(R.id.downloadButton) }
        // The main shell closes (as after a login) and opens again: the downloads keep working for the process.
        openDirectory().also { downloadButton(it.get()) }.pause().stop().destroy()
        downloadButton(openDirectory().get()).performClick()

        val repo = koin.get<DownloadRepo>()
        val job = await("the download does not complete") {
            runBlocking(Dispatchers.IO) { repo.getJob(title.itemId(1)) }?.takeIf { it.state == DownloadState.COMPLETE }
        }
        assertEquals(title.chapters[0].asInt, job.progress)
        val config = runBlocking { koin.get<ComicLocalRepo>().getConfig(ComicBean(job.comicId, job.seriesId)).first() }!!
        val pages = Gson().fromJson(config, ContentResp::class.java).data
        assertEquals(title.chapters[0].asInt, pages.size)
        assertTrue(pages.toString(), pages.all { File(it).length() > 0 })
        assertTrue(File(job.coverUri).exists())
    }
}
