package za

import com.google.gson.annotations.SerializedName

/** The official notices: icon 1 domain, 2 optimisation, 3 information, 4 settings; action and event as in NoticeViewModel. */
data class IntroModel(
    @SerializedName("items") val items: List<Item>
) {
    data class Item(
        @SerializedName("id") val id: Int,
        @SerializedName("icon") val icon: Int,
        @SerializedName("content") val content: String,
        @SerializedName("created_at") val date: String,
        @SerializedName("action") val action: Int,
        @SerializedName("event") val event: String?
    )
}
