/*
 * A survey id and platform code, plus the answered questions to send.
 */
package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 問卷結果
 */
data class SurveyResultBody(@SerializedName("id") val id: Int,
                            @SerializedName("platform") val platform: Int) : Serializable {

    /**
     * A null list is left out of the JSON by Gson's default settings, and the "questions" key is
     * then dropped.
     */
    @SerializedName("questions")
    var questions: ArrayList<SurveyQuestionBody>? = ArrayList()
}
