package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @property index 選項序號,從 1 起算
 */
data class SurveyAnswerBody(@SerializedName("index") val index: Int,
                            @SerializedName("option") val option: String?,
                            @SerializedName("textarea") val textArea: String?) : Serializable
