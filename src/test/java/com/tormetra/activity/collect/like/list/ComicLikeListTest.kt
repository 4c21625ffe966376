/*
 * Checks the collect tab's comic like list. A like made through ComicApi for a fresh member
 * appears in ComicLikeViewModel's list, and confirming delete-all empties that list. One AppServer
 * serves the whole class: @BeforeClass starts it and publishes its URL as a system property, and
 * @AfterClass stops it and clears the property. Each test's Koin container is dropped in tearDown.
 */
package com.tormetra.activity.collect.like.list

import android.os.Looper
import app.network.api.ComicApi
import app.network.config.ApiConstants
import com.tormetra.activity.info.MemberModel
import com.tormetra.app.AppApplication
import com.tormetra.model.body.RegisterTokenBody
import db.MemberRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer

/** The collect tab's comic like list, through the view model the app's Koin modules hand out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class ComicLikeListTest {

    companion object {
        private lateinit var server: AppServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = AppServer().start()
            System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
        }

        @AfterClass @JvmStatic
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

    /**
     * Keeps the current value, triggers a fetch, then waits up to 200 polls, 25 ms apart, for a
     * different object. The comparison is by identity, so even an equal page counts. The page's
     * entries are then mapped to comic ids.
     */
    private fun ComicLikeViewModel.shownIds(): List<Int> {
        val before = requestData.value
        fetchLikeData()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (requestData.value !== before) return requestData.value!!.peekContent().second.map { it.data.comicId }
            Thread.sleep(25)
        }
        throw AssertionError("no page posted")
    }

    @Test
    fun aComicLikedOnTheServerIsListedAndDeleteAllEmptiesTheList() {
        val koin = GlobalContext.get()
        runBlocking { koin.get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first() }
        // blockingFirst waits until the server has taken the like of comic 201 before the view
        // model loads.
        koin.get<ComicApi>().updateFavoriteComic(koin.get<MemberModel>().getToken(), 201).blockingFirst()
        val viewModel = koin.get<ComicLikeViewModel>()

        viewModel.normalRequest()
        assertEquals(listOf(201), viewModel.shownIds())

        viewModel.onClickDeleteAll()
        // Runs the confirm alert's positive action directly. onClickDeleteAll only posts the
        // alert, and this event is what deletes.
        viewModel.deleteItemAlert.value!!.peekContent().posButton.event()
        // The test returns as soon as the posted page is empty; 200 polls without that fail it.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.requestData.value!!.peekContent().second.isEmpty()) return
            Thread.sleep(25)
        }
        throw AssertionError("the list still shows the deleted like")
    }
}
