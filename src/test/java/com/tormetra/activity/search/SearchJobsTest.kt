/*
 * Searches comics by word through ComicSearchResultViewModel against a local server, with no
 * activity involved. Each test instance starts its own server, sets the API property and starts
 * Koin with only the network, account, storage and content modules. It also registers a member
 * before any test runs. A search sets the word, requests data, and polls the LiveData until the
 * result pair arrives.
 */
package com.tormetra.activity.search

import android.os.Looper
import app.network.config.ApiConstants
import com.tormetra.activity.search.result.list.ComicSearchResultViewModel
import com.tormetra.model.body.RegisterTokenBody
import db.MemberRepository
import di.AppModules
import di.networkModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The search: a word's matching comics. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private val server = AppServer().start()

    init {
        // The property is set before startKoin, so it is in place when the modules are created.
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, AppModules.account, AppModules.storage, AppModules.content)
        }
        // A member is registered with empty fields so that the search has a token.
        runBlocking { GlobalContext.get().get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first() }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    /** Idles the main looper until [value] gives something: the answers arrive from Dispatchers.IO. */
    private fun <T> awaitValue(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    private fun searchComics(word: String): List<String> {
        val viewModel = GlobalContext.get().get<ComicSearchResultViewModel>()
        viewModel.searchWord = word
        viewModel.requestData()
        // peekContent reads the event without consuming it. The pair's second part is the result
        // list, mapped to comic names.
        return awaitValue { viewModel.requestData.value?.peekContent() }.second.map { it.bean.name }
    }

    @Test
    fun searchShowsTheMatchingComics() {
        // The order of results is not part of the check, so the names are sorted first.
        assertEquals(listOf("Comic 2", "Comic 6"), searchComics("school").sorted())
        assertEquals(listOf("Comic 2"), searchComics("tea club"))
    }
}
