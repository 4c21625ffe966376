/*
 * Plain JVM tests that feed literal JSON to Gson and read the results through the response
 * classes' Kotlin property names. They pin the mapping from server keys to those names, for
 * example alias to name, like_stamp to isLike and lastPage to totalPage, along with nesting under
 * success. No Android runtime is involved.
 */
package com.tormetra.model.response

import cb.MessageListResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Server answers parsed with Gson, as the app's converter does, read through the names the
 * screens and repositories use.
 */
class ResponseParsingTest {

    /**
     * A bare Gson with no naming policy, so every key-to-name mapping checked here has to come
     * from the response classes themselves.
     */
    private val gson = Gson()

    @Test
    fun appInfoReadsEachSectionUnderItsServerKey() {
        val json = """{"android":{"allow":false,"latest_version":"2.1.0","downloads":["https://a","https://b"]},
            "share":{"success_wording_ct":"shared"},"vip":{"icon_firstbuy":"first.png"},
            "navtab":{"name":"Shop","link":"https://shop"},"potato":{"link":"https://group"}}"""
        // vip is read under buyIcon, navtab under webNav and potato under chatGroup.
        val info = gson.fromJson(json, AppInfoResponse::class.java)
        assertFalse(info.android.allow)
        assertEquals("2.1.0", info.android.latest_version)
        assertEquals(listOf("https://a", "https://b"), info.android.downloads)
        assertEquals("shared", info.share.success_wording_ct)
        assertEquals("first.png", info.buyIcon.icon_firstbuy)
        assertEquals("https://shop", info.webNav.navLink)
        assertEquals("https://group", info.chatGroup.groupLink)
        // Sections the answer leaves out keep their defaults.
        assertEquals("", info.ad.fullScreenLink)
    }

    @Test
    fun commentPagesAndMessagePagesKeepTheirFlagsAndReplies() {
        val comments = gson.fromJson(
            """{"success":{"lastPage":3,"data":[{"id":7,"hash_key":"h","user_id":2,"avatar":1,
            "alias":"Ann","content":"hi","created_at":"2024-01-02 03:04:05","like_stamp":"Y",
            "like_count":4,"pinned":"N","official":"N","reply_count":1}]}}""",
            CommentListResp::class.java
        )
        // The page count arrives as lastPage and is read back as totalPage, with the rows under
        // list.
        assertEquals(3, comments.data.totalPage)
        val comment = comments.data.list.single()
        assertEquals("Ann", comment.name)
        assertEquals("Y", comment.isLike)
        assertEquals(4, comment.likeCount)

        val messages = gson.fromJson(
            """{"success":{"lastPage":1,"total":1,"data":[{"id":9,"hash_key":"a","user_id":3,
            "avatar":2,"alias":"Bo","content":"top","created_at":"2024-01-02 03:04:05",
            "like_stamp":"N","like_count":0,"official":"Y","top":"Y","deleted":"N","violated":"N",
            "reply_count":2,"reply":{"id":10,"hash_key":"a","user_id":4,"avatar":0,"alias":"Cy",
            "content":"re","created_at":"2024-01-02 03:04:06","like_stamp":"N","like_count":0,
            "official":"N","top":"N","deleted":"N","violated":"N"}}]}}""",
            MessageListResponse::class.java
        )
        val message = messages.data.list.single()
        assertEquals("Y", message.isTop)
        assertEquals(2, message.replyCount)
        assertEquals("Cy", message.reply?.name)
        // The nested reply carries no reply_count key, so its count stays null rather than zero.
        assertNull(message.reply?.replyCount)
    }

    @Test
    fun tokenAnswerGivesTheTokenAndUserId() {
        // The server's user_id is read back as userId.
        val token = gson.fromJson("""{"token":"abc","user_id":42}""", TokenResponse::class.java)
        assertEquals("abc", token.token)
        assertEquals(42, token.userId)
    }
}
