/*
 * Robolectric test of the like list through CollectRepository. Koin is started by hand from the
 * network and account modules against a per-test AppServer. The property is set before startKoin
 * so that the network setup can find the server's URL, and tearDown undoes the steps in reverse
 * order.
 */
package db

import api.ApiResult
import com.tormetra.activity.info.MemberModel
import app.network.api.ComicApi
import app.network.config.ApiConstants
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.response.ComicListResp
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
import server.AppServer

/** The like list through the repository Koin hands out, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class CollectRepositoryTest {

    private val server = AppServer().start()

    init {
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(networkModule, AppModules.account) }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    @Test
    fun aLikeAddedAndRemovedShowsInTheLikeList() = runBlocking {
        val koin = GlobalContext.get()
        // Liking needs a token, so one is registered first.
        koin.get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first()
        val repo = koin.get<CollectRepository>()
        // Blocks on page 1 of the favorites, and the cast fails the test on anything but Success.
        fun likedIds() = runBlocking { (repo.getFavoritesPage(1).first() as ApiResult.Success<ComicListResp.ListData>).data.list.data.map { it.id } }

        // The like is added directly through ComicApi with the member's token, and only the read
        // goes through the repository.
        koin.get<ComicApi>().updateFavoriteComic(koin.get<MemberModel>().getToken(), 201).blockingFirst()
        assertEquals(listOf(201), likedIds())

        assertEquals(true, (repo.deleteFavorites("201").first() as ApiResult.Success).data)
        assertEquals(emptyList<Int>(), likedIds())
        // Deleting an id that is already gone answers false, not an error.
        assertEquals(false, (repo.deleteFavorites("201").first() as ApiResult.Success).data)
    }
}
