package cb

import com.google.gson.annotations.SerializedName

/**
 * A message thread: detail is the message asked for (with head, the thread's first message), page
 * a page of a message's replies. The flags isFavorite, isDeleted and isViolated are "Y" or "N".
 */
data class MessageDetailResponse(
    @SerializedName("detail")
    val detail: MessageDetail?,
    @SerializedName("page")
    val page: ReplyPage?
) {
    data class MessageDetail(
        @SerializedName("id") val id: Int,
        @SerializedName("hash_key") val hash: String,
        @SerializedName("user_id") val userId: Int,
        @SerializedName("avatar") val icon: Int,
        @SerializedName("alias") val alias: String,
        @SerializedName("content") val content: String,
        @SerializedName("created_at") val dateTime: String,
        @SerializedName("like_stamp") val isFavorite: String,
        @SerializedName("like_count") val favoriteCount: Int,
        @SerializedName("deleted") val isDeleted: String,
        @SerializedName("violated") val isViolated: String,
        @SerializedName("reply_count") val replyCount: Int?,
        @SerializedName("head") val head: MessageDetail?
    )

    data class ReplyPage(
        @SerializedName("lastPage") val totalCount: Int,
        @SerializedName("data") val messages: List<MessageListResponse.MessageListPage.MessageData>
    )
}
