package com.tormetra.activity.fiction.reader.book

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.network.config.ApiConstants
import args.ReadBookArgs
import com.tormetra.R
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

/** Reading a novel: the reader opened as the lists open it shows the chapter the server keeps. */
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

    @Test
    fun theReaderShowsTheChapterOfTheNovelItOpens() {
        runBlocking { GlobalContext.get().get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first() }
        GlobalContext.get().get<HostModel>().run {
            setHosts(parseHosts(defaultHostConfig()))
            HostType.values().forEach { setDefault(it) }
        }
        val args = ReadBookArgs().apply { fiction = FictionBean().apply { id = 1 } }
        val intent = Intent(RuntimeEnvironment.getApplication(), FictionReaderActivity::class.java).putExtra("ARGS_BUNDLE_DATA", args)
        val activity = Robolectric.buildActivity(FictionReaderActivity::class.java, intent).setup().get()
        val text = activity.findViewById<TextView>(R.id.contentTextView)
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (text.text.isNotEmpty()) break
            Thread.sleep(25)
        }
        assertTrue(text.text.toString(), text.text.contains("The courier left before the bells."))
        assertTrue(activity.title == "Novel 1")
    }
}
