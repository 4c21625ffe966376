/*
 * Drives the comic repository end to end against an in-process AppServer, whose address reaches
 * the app through a system property set before Koin starts. Each test instance starts its own
 * server and container, and tearDown stops both, so no server state carries from one test to the
 * next. Tests that need a member first call logIn, which asks for a verify code and then registers
 * with the code the server stored for that phone. The assertions read results back through other
 * repositories or the server's own state: the favourites page after a like and an unlike, a
 * refusal's error body, and a reply notice leading to its thread and reply pages.
 */
package db

import api.ApiResult
import cb.MessageListResponse
import com.google.gson.Gson
import app.network.config.ApiConstants
import com.tormetra.model.body.RegisterTokenBody
import com.tormetra.model.body.VerifyCodeBody
import com.tormetra.model.response.ComicListResp
import com.tormetra.model.type.ComicType
import di.AppModules
import di.networkModule
import kotlinx.coroutines.flow.first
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
import server.Comment
import server.User
import server.phoneKey

/** The comic likes and lists through the repositories Koin hands out, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ComicRepoTest {

    /**
     * JUnit makes a new instance for each test, so this runs once per test and each test gets a
     * fresh server.
     */
    private val server = AppServer().start()

    init {
        // Set ahead of startKoin so that the modules reading the property see this server's
        // address.
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, AppModules.remote, AppModules.account, AppModules.content)
        }
    }

    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @After
    fun tearDown() {
        // Koin's global context has to be stopped here, because startKoin in the next instance's
        // init fails while one is still running.
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    private fun logIn() = runBlocking {
        val members = get<MemberRepository>()
        members.sendVerifyCode(VerifyCodeBody("binding", "886", "912345678")).first()
        // The code is read from the server's state under the key built from the country code and
        // number; the !! fails the test if no code was sent.
        members.register(RegisterTokenBody("886", "912345678", "secret1", server.verifyCode(phoneKey("886", "912345678"))!!)).first()
    }

    /**
     * The cast fails the test on a Failure result. Only the first page is read, which is enough
     * for the one or zero liked comics these tests hold.
     */
    private fun likedIds() = runBlocking {
        (get<CollectRepository>().getFavoritesPage(1).first() as ApiResult.Success<ComicListResp.ListData>).data.list.data.map { it.id }
    }

    @Test
    fun likeAddedAndRemovedShowsInTheLikeList() = runBlocking {
        logIn()
        val comics = get<ComicRepo>()
        val id = server.catalogue.list("comic").first().itemId(1)

        assertEquals(ApiResult.Success(true), comics.getComicFavorites(id).first())
        assertEquals(listOf(id), likedIds())
        // Passing the same id as a string takes the like off again, so the next line expects an
        // empty favourites list.
        assertEquals(ApiResult.Success(true), comics.getComicsByIds("$id").first())
        assertEquals(emptyList<Int>(), likedIds())
    }

    @Test
    fun listPagesEndAndRefusalsCarryTheServersError() = runBlocking {
        val comics = get<ComicRepo>()
        // No member yet: the like is refused, its error body handed on for the login dialog.
        val refused = comics.getComicFavorites(server.catalogue.list("comic").first().itemId(1)).first()
        assertTrue(refused is ApiResult.Failure && refused.error?.error?.title == "Login expired")

        // Counts the HANMAN comics in the catalogue, so the expected page size follows the data.
        val all = server.catalogue.list("comic").count { it.type == ComicType.HANMAN.typeValue }
        val page = comics.getComicsByTypePage(ComicType.HANMAN, 1).first() as ApiResult.Success
        // total is expected to be 1, and the page holds at most 18 items: with 5 such comics it
        // holds 5, and with 30 it holds 18.
        assertEquals(1, page.data.total)
        assertEquals(minOf(all, 18), page.data.data.size)
    }

    @Test
    fun aReplyNoticeOpensItsThreadAndTheRepliesPageOn() = runBlocking {
        logIn()
        val comics = get<ComicRepo>()
        val id = server.catalogue.list("comic").first().id
        comics.postComment("comic-$id", "Who drew this?").first()
        // single() also checks that the post created exactly one comment.
        val comment = server.state.comments.single()
        // Eleven replies by another member: one page of ten and a second of one.
        server.state.users += User(99)
        // The replies take ids comment.id + 1 through comment.id + 11, each with the posted
        // comment as parent and user 99 as author.
        repeat(11) { server.state.comments += Comment(comment.id + 1 + it, "comic", id, comment.id, 99, "Reply $it") }

        val notice = (get<AppRepo>().messageNotice(1).first() as ApiResult.Success).data.list.first()
        // The notice names the comic and the latest reply, whose id is comment.id + 11.
        assertEquals(id to comment.id + 11, notice.id to notice.messageId)
        val thread = (comics.getFollowState(notice.messageId).first() as ApiResult.Success).data.detail!!
        assertEquals(comment.id to 11, thread.head!!.id to thread.head!!.replyCount)
        // The replies page arrives as raw JSON, so Gson parses it here into MessageListResponse.
        val page = (comics.getReplyMessages(comment.id, 2, null).first() as ApiResult.Success).data
            .let { Gson().fromJson(it, MessageListResponse::class.java).data }
        // With eleven replies at ten a page, the last page is 2, and it holds only the eleventh
        // reply, "Reply 10".
        assertEquals(2 to listOf("Reply 10"), page.lastPage to page.list.map { it.content })
    }
}
