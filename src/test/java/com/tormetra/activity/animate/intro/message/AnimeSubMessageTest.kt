/*
 * Follows one anime comment thread from a reply notice to a sent answer, with a fresh server per
 * test whose state the test edits directly. The test registers a device and posts a head comment.
 * It then adds user 99 and three replies straight into server.state, and reads the first notice
 * through AppRepo. The notice's ids fill MessageArgs for AnimeSubMessageViewModel. Each step's
 * LiveData is then polled with awaitValue: the thread, a like, the expanded replies, and the send.
 */
package com.tormetra.activity.animate.intro.message

import android.os.Looper
import api.ApiResult
import app.network.config.ApiConstants
import com.tormetra.activity.comic.intro.message.MessageAdapter.ExpandEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MsgEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.ReplyMsgEntity
import com.tormetra.activity.comic.intro.message.MessageArgs
import com.tormetra.R
import com.tormetra.app.AppApplication
import com.tormetra.model.body.RegisterTokenBody
import db.AnimeRepo
import db.AppRepo
import db.MemberRepository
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppServer
import server.Comment
import server.User

/** A reply notice opens its anime thread: the head comment, the reply (which can be liked), the rest on expanding, and a reply sent there with its waiting hint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class AnimeSubMessageTest {

    /**
     * One server per test instance. tearDown stops it and clears the property after terminating
     * the application and Koin.
     */
    private val server = AppServer().start()

    init {
        System.setProperty(ApiConstants.SERVER_PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    /**
     * Makes up to 200 polls of looper idle plus a 25 ms sleep, so it waits at least 5 s before
     * failing.
     */
    private fun <T> awaitValue(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun aReplyNoticeOpensTheAnimeThread() {
        runBlocking {
            val members = GlobalContext.get().get<MemberRepository>()
            members.register(RegisterTokenBody("", "", "", "")).first()
            members.getUserInfo().first()
        }
        // Uses the first catalogue entry of the "animat" kind. Its id forms the comment target
        // "animat-<id>".
        val id = server.catalogue.list("animat").first().id
        runBlocking { GlobalContext.get().get<AnimeRepo>().postComment("animat-$id", "Which studio?").first() }
        // single() also asserts that the post left exactly one comment on the server.
        val head = server.state.comments.single()
        server.state.users += User(99)
        // The replies take ids head.id+1 to head.id+3 under the head, all by user 99, and only the
        // third starts with "@Ann". For example, a head comment with id 5 gets replies 6, 7 and 8,
        // with 8 being "@Ann Reply 2".
        repeat(3) { server.state.comments += Comment(head.id + 1 + it, "animat", id, head.id, 99, if (it == 2) "@Ann Reply 2" else "Reply $it") }
        // The cast assumes the notice request succeeded. Any other ApiResult fails the test here.
        val notice = runBlocking { (GlobalContext.get().get<AppRepo>().messageNotice(1).first() as ApiResult.Success).data.list.first() }

        val args = MessageArgs().apply { this.id = notice.id; messageId = notice.messageId }
        val viewModel = GlobalContext.get().get<AnimeSubMessageViewModel> { parametersOf(args) }
        val thread = awaitValue { viewModel.specifyData.value?.peekContent() }
        assertEquals("Which studio?", (thread[0] as MsgEntity).content)
        // a reply's "@alias" goes in front of its text, and a plain reply has none
        assertEquals("@Ann" to "@Ann Reply 2", (thread[1] as ReplyMsgEntity).run { replyAlias to content })
        // The expand row carries the head's id and the count of 3 replies.
        assertEquals(head.id to 3, (thread[2] as ExpandEntity).run { parentId to msgCount })
        // liking the reply sends a like, and the row is redrawn liked once the server has it
        var liked: Any? = null
        viewModel.onClickFavorite(thread[1], 1) { row, _ -> liked = row }
        assertEquals(true to 1, (awaitValue { liked } as ReplyMsgEntity).run { isFavorite to favoriteCount })
        // thread[1] is the reply with id head.id+3, the "@Ann" one. The server must hold exactly
        // one like on it.
        assertEquals(1, server.state.comments.single { it.id == head.id + 3 }.likes.size)

        awaitValue { viewModel.summaryData.value }
        // Position 2 is the expand row under the head comment.
        viewModel.expandReplyMessage(2, head.id)
        val replies = awaitValue { viewModel.repliesData.value?.peekContent() }
        assertEquals(listOf("Reply 0", "Reply 1"), replies.second.map { (it as ReplyMsgEntity).content })
        assertEquals(listOf(null, null), replies.second.map { (it as ReplyMsgEntity).replyAlias })

        // Choosing the head comment makes it the reply target, so the sent message's parentId is
        // head.id.
        viewModel.onClickMessage(thread[0], 1)
        // the server answers nothing while the test holds its state, so the waiting hint is seen first
        synchronized(server.state) {
            viewModel.sendMessage("Studio North.")
            assertEquals(R.string.lang_send_waiting to 0L, awaitValue { viewModel.messageState.value?.peekContent() })
        }
        // Once the lock is released, the server stores the message and the reply event follows.
        assertEquals(head.id, awaitValue { viewModel.replyMessage.value?.peekContent() }.first.parentId)
        assertTrue(server.state.comments.any { it.parentId == head.id && it.content == "Studio North." })
    }
}
