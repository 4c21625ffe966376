/*
 * Runs the video, novel and anime repositories against the in-process AppServer. Setup in init
 * registers a member directly through UserApi and stores the returned token in MemberModel. It
 * then loads the default host list into HostModel and picks a default host for each HostType, so
 * requests can resolve hosts and carry a token before any test runs. Each test unwraps results
 * with data(), which turns any non-success result into a failed assertion that prints the result.
 */
package db

import api.ApiResult
import app.network.api.UserApi
import app.network.config.ApiConstants
import com.google.gson.Gson
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.response.TokenResp
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.HostType
import com.tormetra.model.type.RankType
import di.AppModules
import di.networkModule
import host.HostModel
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AppServer
import java.io.File

/** The anime, novel and video jobs through the repositories as Koin hands them out, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class MediaRepoTest {

    private val server = AppServer().start()

    init {
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, AppModules.remote, AppModules.account, AppModules.media)
        }
        val users = GlobalContext.get().get<UserApi>()
        // The register body is empty, and the response body is JSON that Gson parses;
        // blockingFirst waits for the call to finish.
        val token = Gson().fromJson(users.register(RegisterTokenBody("", "", "", "")).blockingFirst().body(), TokenResp::class.java)
        // initToken suspends, hence the runBlocking inside init.
        runBlocking { GlobalContext.get().get<MemberModel>().initToken(token.success!!.token) }
        GlobalContext.get().get<HostModel>().run {
            setHosts(parseHosts(defaultHostConfig()))
            HostType.values().forEach { setDefault(it) }
        }
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
        server.stop()
    }

    /**
     * Casting to Success, or else throwing AssertionError with toString(), puts the failed result
     * in the test's message.
     */
    private fun <T> ApiResult<T, *>.data() = (this as? ApiResult.Success<T> ?: throw AssertionError(toString())).data

    @Test
    fun anEpisodeListAndItsPlaylistFetched() = runBlocking {
        val intro = get<VideoRepository>().getIntroFlow(101).single().data().success!!
        val episodes = intro.directory!!
        // The first entry's maxEpisode must match the number of entries listed.
        assertEquals(episodes.first().maxEpisode, episodes.size)

        val file = File(RuntimeEnvironment.getApplication().cacheDir, "temp_sd.m3u8")
        // The last episode's x240 playlist is written to the file URI given, and the result is
        // expected to be true.
        val played = get<VideoRepository>().getVideoMediaFlow(episodes.last().media!!.x240!!, file.toURI()).single()
        assertEquals(true, played.data())
        assertTrue(file.readText().startsWith("#EXTM3U"))
        // The playlist must start with the HLS #EXTM3U header and list three .ts segments.
        assertEquals(3, file.readLines().count { it.endsWith(".ts") })
    }

    @Test
    fun aNovelsTextRead() = runBlocking {
        val fiction = get<FictionRepository>().getDetail(1).single().data()
        val host = get<HostModel>().getHost(HostType.FICTION)!!.url.trimEnd('/')
        // content is a path, joined here to the fiction host's URL without its trailing slash.
        assertTrue(get<FictionRepository>().getByUrl(host + fiction.content).single().data().startsWith("Chapter 1"))
    }

    @Test
    fun aRankListPagedAndATitleLikedFromIt() = runBlocking {
        val repo = get<AnimeRepo>()
        val first = repo.getRankedAnimes(AnimateType.RECOMMEND, RankType.HOT, 1).single().data().data.first()
        assertEquals(false, first.isFavorite)

        // getCategoryList on the id likes the title, so the reloaded rank page marks it as a
        // favourite.
        assertEquals(true, repo.getCategoryList(first.id).single().data())
        val liked = repo.getRankedAnimes(AnimateType.RECOMMEND, RankType.HOT, 1).single().data().data
        assertEquals(true, liked.first { it.id == first.id }.isFavorite)
        // getAnimesByIds with the id as a string undoes the like, and the detail then carries "N"
        // as its favoriteStamp.
        assertEquals(true, repo.getAnimesByIds(first.id.toString()).single().data())
        assertEquals("N", repo.getAnimeDetail(first.id).single().data().success!!.summary.first().favoriteStamp)
    }
}
