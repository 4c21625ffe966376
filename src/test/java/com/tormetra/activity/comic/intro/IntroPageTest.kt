/*
 * Loads a comic's intro through IntroViewModel from the Koin container, after registering a
 * member. The view model is built with IntroArgs naming the second item of a comic that has
 * several parts. Each test instance starts its own AppServer, and tearDown stops it along with the
 * app and Koin.
 */
package com.tormetra.activity.comic.intro

import android.os.Looper
import app.network.config.ApiConstants
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.body.RegisterTokenBody
import db.MemberRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer

/** The comic detail page: the intro and the chapters of a comic the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class IntroPageTest {

    private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    @Test
    fun aComicLoadedFromTheServerFillsItsIntroAndChapters() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first() }
        // More than one part is required so that item 2 exists.
        val title = server.catalogue.list("comic").first { it.partCount > 1 }
        val args = IntroArgs().apply { comic = ComicBean(title.itemId(2), "comic-${title.id}") }
        val viewModel = koin.get<IntroViewModel> { parametersOf(args) }

        // Polls up to 200 times. getContentIfNotHandled consumes the event, so the first non-null
        // intro is the one checked, and the test returns there.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.intro.value?.getContentIfNotHandled()?.let { intro ->
                assertEquals(title.name to 2, intro.name to intro.chapter)
                // The directory lists every chapter from 1 to partCount, for example 1, 2, 3 for
                // three parts. current is expected at chapter 1 even though the intro names
                // chapter 2.
                assertEquals((1..title.partCount).toList(), viewModel.getIntroModel().directory.map { it.chapter })
                assertEquals(1, viewModel.getIntroModel().current.chapter)
                return
            }
            Thread.sleep(25)
        }
        throw AssertionError("no intro posted")
    }
}
