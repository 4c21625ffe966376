/*
 * A survey's id, content and focus texts, and its questions, empty by default.
 */
package com.tormetra.model.bean

import java.io.Serializable

class SurveyBean : Serializable {

    var id: Int = 0

    var content: String = ""

    var focus: String = ""

    var questions: List<SurveyQuestionBean> = listOf()
}
