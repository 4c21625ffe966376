package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

/**
 * A non-VIP dialog; a button shows only when its name is not empty.
 */
data class VipFunDialogResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String,
    @SerializedName("left_name") val left_name: String?,
    @SerializedName("left_event") val left_event: Int?,
    @SerializedName("left_extend") val left_extend: String?,
    @SerializedName("right_name") val right_name: String?,
    @SerializedName("right_event") val right_event: Int?,
    @SerializedName("right_extend") val right_extend: String?
)
