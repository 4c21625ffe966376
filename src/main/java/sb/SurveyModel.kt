package sb

import com.tormetra.model.body.SurveyResultBody

/**
 * The survey screen's state: the view ids of each question's options, in question order, and the
 * answers to send.
 */
class SurveyModel {

    val questions = ArrayList<List<Int>>()

    var answers = SurveyResultBody(0, 1)
}
