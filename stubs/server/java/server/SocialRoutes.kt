// Part of the replacement server (see AppServer): problem reports on titles, comments with replies,
// likes and reports, and ratings. Comments are drawn as CommentListResp.Comment reads them (with
// their first reply); a title is named by its item id or its series_hash_key ("comic-3").
package server

import server.State.Companion.stamp
import server.State.Companion.yn

private fun Call.titleOf(kind: String?, ref: String): Title {
    val k = kind ?: ref.substringBefore('-')
    val id = ref.takeLastWhile { it.isDigit() }.toIntOrNull() ?: throw Refusal(404, "Not found", "No such title: $ref")
    if (k !in Catalogue.KINDS) throw Refusal(404, "Not found", "No such title: $ref")
    return server.catalogue.find(k, id)
}

private fun Call.comment(id: Int): Comment = server.state.comments.firstOrNull { it.id == id }
    ?: throw Refusal(404, "Not found", "No such comment: $id")

internal fun Call.drawComment(c: Comment): Map<String, Any?> {
    val author = server.state.users.first { it.id == c.userId }
    return mapOf(
        "id" to c.id, "hash_key" to "${c.kind}-${c.titleId}", "user_id" to c.userId, "avatar" to author.avatar, "alias" to author.alias,
        "content" to c.content, "created_at" to stamp(c.at), "like_stamp" to yn(userOrNull?.id in c.likes), "like_count" to c.likes.size,
        "pinned" to yn(c.pinned), "official" to "N", "reply_count" to server.state.comments.count { it.parentId == c.id },
        "reply" to server.state.comments.firstOrNull { it.parentId == c.id }?.let { drawComment(it) },
    )
}

/** A page of [list], counts and pages as the lists. */
private fun Call.commentPage(list: List<Comment>): Map<String, Any?> {
    val counts = int("counts", 10).coerceAtLeast(1)
    val pages = int("pages", 1).coerceAtLeast(1)
    return mapOf("lastPage" to maxOf(1, (list.size + counts - 1) / counts), "total" to list.size,
        "data" to list.drop((pages - 1) * counts).take(counts).map { drawComment(it) })
}

private fun Call.post(kind: String, titleId: Int, parentId: Int?): Map<String, Any?> {
    val content = need("content").trim()
    val s = server.state
    val c = Comment((s.comments.maxOfOrNull { it.id } ?: 0) + 1, kind, titleId, parentId, user.id, content).also { s.comments += it }
    return drawComment(c)
}

internal fun Call.comments(kind: String?, ref: String): Map<String, Any?> {
    val t = titleOf(kind, ref)
    return commentPage(server.state.comments.filter { it.kind == t.kind && it.titleId == t.id && it.parentId == null }
        .sortedWith(compareByDescending<Comment> { it.pinned }.thenByDescending { it.id }))
}

internal fun Call.postComment(kind: String?, ref: String) = titleOf(kind, ref).let { post(it.kind, it.id, null) }

internal fun Call.replies(id: Int) = commentPage(server.state.comments.filter { it.parentId == id }.sortedBy { it.id })

internal fun Call.reply(id: Int) = comment(id).let { post(it.kind, it.titleId, it.id) }

/** A comment with the comment it answers (head) and a page of its replies. */
internal fun Call.thread(id: Int): Map<String, Any?> {
    val c = comment(id)
    return mapOf("detail" to drawComment(c) + ("head" to c.parentId?.let { drawComment(comment(it)) }),
        "page" to commentPage(server.state.comments.filter { it.parentId == id }.sortedBy { it.id }))
}

internal fun Call.likeComment(id: Int, like: Boolean) = comment(id).let {
    if (like) it.likes += user.id else it.likes -= user.id
    drawComment(it)
}

internal fun Call.deleteComment(id: Int): Map<String, Any?> {
    val c = comment(id)
    if (c.userId != user.id) throw Refusal(403, "Not yours", "You can delete only your own comments.")
    val gone = server.state.comments.filter { it === c || it.parentId == c.id }
    server.state.comments.removeAll(gone.toSet())
    return mapOf("data" to gone.size)
}

internal fun Call.reportComment(id: Int) = comment(id).let {
    it.reports += mapOf("user_id" to user.id, "reason" to str("reason"), "other" to str("other"))
    mapOf("msg" to "Thanks, the comment was reported.")
}

internal fun Call.rate(kind: String?, ref: String): Map<String, Any?> {
    val t = titleOf(kind, ref)
    val rate = (str("rate") ?: str("rating") ?: str("score"))?.toIntOrNull()?.takeIf { it in 1..5 }
        ?: throw Refusal(400, "Rating", "A rating is 1 to 5 stars.")
    if (user.ratings.putIfAbsent("${t.kind}:${t.id}", rate) != null) throw Refusal(409, "Rated", "You have rated ${t.name}.")
    return item(t)
}

/** The replies other members wrote to this member's comments, newest first. */
internal fun Call.messageNotices(): Map<String, Any?> {
    val mine = server.state.comments.filter { it.userId == user.id }.map { it.id }.toSet()
    val replies = server.state.comments.filter { it.parentId in mine && it.userId != user.id }.sortedByDescending { it.id }
    val counts = int("counts", 10).coerceAtLeast(1)
    val pages = int("pages", 1).coerceAtLeast(1)
    // NoticePage: type 1 a comic message, 2 an anime message, id the title and message_id the reply
    // (MessageArgs); next_page 0 after the last page.
    return mapOf("next_page" to if (pages * counts < replies.size) pages + 1 else 0,
        "data" to replies.drop((pages - 1) * counts).take(counts).map { c ->
            mapOf("id" to c.titleId, "message_id" to c.id, "type" to if (c.kind == "comic") 1 else 2,
                "title" to "A reply to your comment", "content" to c.content, "created_at" to stamp(c.at))
        })
}

internal fun AppServer.socialRoutes() {
    route("GET", "{v}/{kind}/message") { it.comments(it.kind, it.need("hash")) }
    route("POST", "{v}/{kind}/message") { it.postComment(it.kind, it.need("hash")) }
    route("GET", "{v}/{kind}/message/reply") { it.replies(it.need("parent_id").toInt()) }
    route("POST", "{v}/{kind}/message/reply") { it.reply(it.need("parent_id").toInt()) }
    route("POST", "{v}/{kind}/message/report") { it.reportComment(it.need("id").toInt()) }
    route("PUT", "{v}/{kind}/message/like/{id}") { it.likeComment(it.need("id").toInt(), true) }
    route("DELETE", "{v}/{kind}/message/like/{id}") { it.likeComment(it.need("id").toInt(), false) }
    route("GET", "{v}/{kind}/message/{id}") { it.thread(it.need("id").toInt()) }
    route("DELETE", "{v}/{kind}/message/{id}") { it.deleteComment(it.need("id").toInt()) }
    route("POST", "{v}/{kind}/rating") { it.rate(it.kind, it.need("hash")) }
    route("POST", "{v}/{kind}/report") { c ->
        val t = c.server.catalogue.find(c.kind, c.need("id").toInt())
        c.server.state.reports += mapOf("kind" to c.kind, "title" to t.id, "user" to c.user.id, "reason" to c.str("reason"),
            "other" to c.str("other"), "device" to c.str("device"), "url" to c.str("real_working_url"))
        mapOf("title" to "Thank you", "msg" to "Your report about ${t.name} was received.")
    }
}
