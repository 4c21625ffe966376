package model

import com.google.gson.annotations.SerializedName

/**
 * A page of the member's notices; type 1 is a comic message, 2 an anime message, 3 a mail.
 */
data class NoticePage(
    @SerializedName("next_page")
    val nextPage: Int,
    @SerializedName("data")
    val list: List<Notice>
) {
    data class Notice(
        @SerializedName("id") val id: Int,
        @SerializedName("message_id") val messageId: Int,
        @SerializedName("type") val type: Int,
        @SerializedName("title") val title: String,
        @SerializedName("content") val content: String,
        @SerializedName("created_at") val date: String
    )
}
