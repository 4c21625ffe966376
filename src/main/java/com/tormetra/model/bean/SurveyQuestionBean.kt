/*
 * One survey question: required flag, number, topic, type text and its options, empty by default.
 */
package com.tormetra.model.bean

import java.io.Serializable

class SurveyQuestionBean : Serializable {

    var isRequired: Boolean = false

    var number: Int = 0

    var topic: String = ""

    var type: String = ""

    var options: List<SurveyOptionBean> = listOf()
}
