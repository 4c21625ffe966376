/*
 * Gson reads a page of anime messages from the server's success member into nested classes. The
 * page holds its counts and its rows, and each row can carry its first reply as a row of the same
 * type. The flags stay as the server's strings.
 */
package cb

import com.google.gson.annotations.SerializedName

/**
 * A page of an anime's messages. The flags isLike, isOfficial, isTop, isDeleted and isViolated
 * are "Y" or "N"; reply is the first reply of a message.
 */
data class MessageListResponse(
    @SerializedName("success")
    val data: MessageListPage
) {
    /**
     * lastPage and total come straight from the server; nothing here checks them against the size
     * of the list.
     */
    data class MessageListPage(
        @SerializedName("lastPage")
        val lastPage: Int,
        @SerializedName("total")
        val total: Int,
        @SerializedName("data")
        val list: List<MessageData>
    ) {
        /**
         * isTop takes the top key or, through Gson's alternate name, a pinned key, whichever one
         * the JSON holds.
         */
        data class MessageData(
            @SerializedName("id") val id: Int,
            @SerializedName("hash_key") val hashKey: String,
            @SerializedName("user_id") val userId: Int,
            @SerializedName("avatar") val avatar: Int,
            @SerializedName("alias") val name: String,
            @SerializedName("content") val content: String,
            @SerializedName("created_at") val date: String,
            @SerializedName("like_stamp") val isLike: String,
            @SerializedName("like_count") val likeCount: Int,
            @SerializedName("official") val isOfficial: String,
            @SerializedName(value = "top", alternate = ["pinned"]) val isTop: String,
            @SerializedName("deleted") val isDeleted: String,
            @SerializedName("violated") val isViolated: String,
            @SerializedName("reply_count") val replyCount: Int?,
            @SerializedName("reply") val reply: MessageData?
        )
    }
}
