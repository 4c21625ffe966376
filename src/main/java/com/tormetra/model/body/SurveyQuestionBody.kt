/*
 * One question's number, sent as "no", with the answers added to its list.
 */
package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SurveyQuestionBody(@SerializedName("no") val number: Int) : Serializable {

    @SerializedName("answers")
    val answers = ArrayList<SurveyAnswerBody>()
}
