/*
 * Builds a comment thread on the server's first comic: the member's own comment plus eleven
 * replies by user 99. It then drives ComicSubMessageViewModel with MessageArgs naming the comic
 * and the newest reply. next() waits on a LiveData of Event and consumes its content, so
 * successive calls read successive posts. The test checks the summary, the thread's first three
 * entries, two expand pages, an answer posted under the comment and a like the server records.
 */
package com.tormetra.activity.comic.intro.message

import android.os.Looper
import androidx.lifecycle.LiveData
import app.network.config.ApiConstants
import com.tormetra.activity.comic.intro.message.MessageAdapter.ExpandEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.MsgEntity
import com.tormetra.activity.comic.intro.message.MessageAdapter.ReplyMsgEntity
import com.tormetra.app.AppApplication
import com.tormetra.model.body.RegisterTokenBody
import db.ComicRepo
import db.MemberRepository
import event.Event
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

/** A reply notice's thread (the comic, the comment and the reply), its replies paged, answering and liking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppApplication::class)
class ComicSubMessageTest {

    private val server = AppServer().start().also { System.setProperty(ApiConstants.SERVER_PROPERTY, it.baseUrl) }

    @After
    fun tearDown() {
        RuntimeEnvironment.getApplication().onTerminate()
        stopKoin()
        server.stop()
        System.clearProperty(ApiConstants.SERVER_PROPERTY)
    }

    /**
     * Idles the main looper up to 200 times, 25 ms apart. Because getContentIfNotHandled marks the
     * event handled, a repeated call waits for a later post instead of returning the same content.
     */
    private fun <T> LiveData<Event<T>>.next(): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.getContentIfNotHandled()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing posted")
    }

    @Test
    fun aThreadShowsItsCommentAndReplyPagesTheRestAndTakesAnswersAndLikes() {
        val koin = GlobalContext.get()
        val title = server.catalogue.list("comic").first()
        runBlocking {
            koin.get<MemberRepository>().register(RegisterTokenBody("", "", "", "")).first()
            // The member's profile is loaded after registering and before the comment is posted.
            koin.get<MemberRepository>().getUserInfo().first()
            koin.get<ComicRepo>().postComment("comic-${title.id}", "Who drew this?").first()
        }
        val comment = server.state.comments.single()
        // Eleven replies by another member: the newest is the one the notice names.
        server.state.users += User(99)
        // Reply ids run from comment.id + 1 to comment.id + 11 in order, so the newest reply is
        // comment.id + 11.
        repeat(11) { server.state.comments += Comment(comment.id + 1 + it, "comic", title.id, comment.id, 99, "Reply $it") }
        val args = MessageArgs().apply { id = title.id; messageId = comment.id + 11 }
        val viewModel = koin.get<ComicSubMessageViewModel> { parametersOf(args) }

        assertEquals(title.name, viewModel.summaryData.next().name)
        val thread = viewModel.specifyData.next()
        // Each of the first two entries may be MsgEntity or ReplyMsgEntity, so the id is read from
        // whichever type it is. The third entry must be an expand entry with a count of 11.
        assertEquals(listOf(comment.id, comment.id + 11), thread.take(2).map { (it as? MsgEntity)?.msgId ?: (it as ReplyMsgEntity).msgId })
        assertEquals(ExpandEntity(comment.id, 11), thread[2])

        // The first page holds the ten older replies; the second only the one already shown.
        viewModel.onClickExpandReply(2, comment.id)
        val page = viewModel.repliesData.next().second
        assertEquals((1..10).map { comment.id + it }, page.filterIsInstance<ReplyMsgEntity>().map { it.msgId })
        assertTrue(page.last() is ExpandEntity)
        // The next expand entry sits at 12, which is 2 plus the ten replies of the first page.
        viewModel.onClickExpandReply(12, comment.id)
        assertEquals(emptyList<Any>(), viewModel.repliesData.next().second)

        // Answering the shown reply posts under the comment, with the reply's author named.
        val reply = thread[1] as ReplyMsgEntity
        viewModel.onClickMessage(reply, 1)
        viewModel.sendMessage("Thanks")
        val (answer, _) = viewModel.replyMessage.next()
        // The answer's parent is the comment, not the reply. The server's copy only has to end
        // with the text, because the reply's author is named before it.
        assertEquals(comment.id to "Thanks", answer.parentId to answer.content)
        assertTrue(server.state.comments.last().let { it.parentId == comment.id && it.content.endsWith("Thanks") })

        viewModel.onClickFavorite(reply, 1) { _, _ -> }
        // Idles until the reply's isFavorite flips, for up to 200 rounds; once it is set, the
        // remaining rounds do nothing.
        repeat(200) { if (!reply.isFavorite) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        assertTrue(reply.isFavorite && reply.favoriteCount == 1)
        assertEquals(1, server.state.comments.first { it.id == reply.msgId }.likes.size)
    }
}
