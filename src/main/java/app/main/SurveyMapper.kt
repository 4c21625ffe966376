/*
 * Map step of a SurveyRequest: it stores the received SurveyBean on the comicPager's memberModel.
 */
package app.main

import com.tormetra.model.bean.SurveyBean

import io.reactivex.functions.Function

class SurveyMapper(
        private val owner: SurveyRequest) : Function<SurveyBean, Unit> {
    override fun apply(surveyBean: SurveyBean) {
        owner.comicPager.memberModel.surveyBean = surveyBean
    }
}
