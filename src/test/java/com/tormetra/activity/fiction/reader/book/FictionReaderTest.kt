package com.tormetra.activity.fiction.reader.book

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.network.config.ApiConstants
import args.ReadBookArgs
import com.tormetra.R
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.type.HostType
import db.MemberRepository
import host.HostModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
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

/**
 * Reading a novel: the reader opened as the lists open it shows the chapter the server keeps, sizes
 * its text, and leaving it keeps the novel in the reading history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class FictionReaderTest {

    companion object {
        private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }
    }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
    }

    private fun await(done: () -> Boolean): Boolean {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    @Test
    fun theReaderShowsTheChapterOfTheNovelItOpens() {
        runBlocking { GlobalContext.get().get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first() }
        GlobalContext.get().get<HostModel>().run {
            setHosts(parseHosts(defaultHostConfig()))
            HostType.values().forEach { setDefault(it) }
        }
        val args = ReadBookArgs().apply { fiction = FictionBean().apply { id = 1 } }
        val intent = Intent(RuntimeEnvironment.getApplication(), FictionReaderActivity::class.java).putExtra("ARGS_BUNDLE_DATA", args)
        val controller = Robolectric.buildActivity(FictionReaderActivity::class.java, intent).setup()
        val activity = controller.get()
        val text = activity.findViewById<TextView>(R.id.contentTextView)
        await { text.text.isNotEmpty() }
        assertTrue(text.text.toString(), text.text.contains("The courier left before the bells."))
        assertTrue(activity.findViewById<TextView>(R.id.reader_chapter_title).text == "Novel 1")
        val size = text.textSize
        activity.findViewById<android.view.View>(R.id.btnIncreaseTextSize).performClick()
        assertTrue(text.textSize > size)
        controller.pause()
        assertTrue(await { GlobalContext.get().get<FictionRecordViewModel>()[1] != null })
    }
}
