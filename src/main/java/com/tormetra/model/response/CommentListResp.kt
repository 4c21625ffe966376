/*
 * Gson reads a comment page answer. Its "success" object becomes Data, which holds the page count,
 * the total and the comments, and each Comment may nest one reply of the same shape.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

/**
 * A page of comments, each with its first reply; the flags isLike, isPinned and isOfficial are "Y" or "N".
 */
data class CommentListResp(
    @SerializedName("success")
    val data: Data
) {
    /**
     * totalPage is read from "lastPage", and list keeps the server's order.
     */
    data class Data(
        @SerializedName("lastPage")
        val totalPage: Int,
        @SerializedName("total")
        val total: Int,
        @SerializedName("data")
        val list: List<Comment>
    )

    /**
     * reply has the Comment type itself, so a reply can hold its own reply. replyCount and reply
     * are the only fields declared nullable.
     */
    data class Comment(
        @SerializedName("id") val id: Int,
        @SerializedName("hash_key") val comicHash: String,
        @SerializedName("user_id") val userId: Int,
        @SerializedName("avatar") val avatar: Int,
        @SerializedName("alias") val name: String,
        @SerializedName("content") val content: String,
        @SerializedName("created_at") val date: String,
        @SerializedName("like_stamp") val isLike: String,
        @SerializedName("like_count") val likeCount: Int,
        @SerializedName("pinned") val isPinned: String,
        @SerializedName("official") val isOfficial: String,
        @SerializedName("reply_count") val replyCount: Int?,
        @SerializedName("reply") val reply: Comment?
    )
}
