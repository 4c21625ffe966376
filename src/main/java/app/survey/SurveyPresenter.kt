/*
 * Drives a survey screen: it builds question and option views from the survey in memberModel,
 * toggles option selection on taps, and collects the selected answers into a SurveyResultBody to
 * send. surveyModel.optionId[i] holds the option view IDs of survey.questions[i] in option order,
 * and the other methods find questions and options by those positions. For that reason,
 * onActivityCreated must run before onOptionCheck or onClickSend, and attachView must run before
 * all of them.
 */
package app.survey

import app.util.ErrorHandler
import android.content.Context
import android.view.View
import app.base.BasePresenter
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.body.SurveyAnswerBody
import com.tormetra.model.body.SurveyQuestionBody
import com.tormetra.model.body.SurveyResultBody
import com.tormetra.model.repo.MemberRepo

class SurveyPresenter(context: Context, private val surveyModel: SurveyModel, private val memberModel: MemberModel, private val memberRepo: MemberRepo) : BasePresenter<SurveyContract.View>(context, surveyModel), SurveyContract.Presenter {
    /**
     * Set in attachView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mView: SurveyContract.View

    override fun updateRepoComponent(component: Any) {}

    override fun attachView(view: SurveyContract.View) {
        this.mView = view
        super.attachView(view)
    }

    override fun onOptionCheck(viewId: Int, isEditTextFocusChange: Boolean) {
        // Looks for the first question whose option IDs contain viewId and returns after handling
        // it; an unknown ID changes nothing.
        for (i in 0 until surveyModel.optionId.size) {
            val optionId = surveyModel.optionId[i]
            val index = optionId.indexOf(viewId)
            if (index != -1) {
                val survey = memberModel.survey
                if (survey != null) {
                    // For a "single" question, every option is updated: the tapped one with false
                    // and all the others with true. For any other type, only the tapped option is
                    // updated, with false.
                    if (survey.questions[i].type == "single") {
                        for (j in 0 until optionId.size) {
                            val optionViewId = optionId[j]
                            val isCheck = optionViewId != viewId
                            mView.findOptionViewById(optionViewId).updateSelectedState(isCheck, isEditTextFocusChange)
                        }
                    } else {
                        mView.findOptionViewById(viewId).updateSelectedState(false, isEditTextFocusChange)
                    }
                }
                return
            }
        }
    }

    override fun onClickSend() {
        var isDone = true

        val survey = memberModel.survey
        if (survey != null) {
            val surveyResult = SurveyResultBody(survey.id, 1)
            for (i in 0 until survey.questions.size) {
                val question = survey.questions[i]

                val questionResult = SurveyQuestionBody(question.number)
                // Questions that are not required always count as done, whatever is selected.
                var questionIsDone = true
                if (question.isRequired) {
                    questionIsDone = false
                    val optionId = surveyModel.optionId[i]
                    for (j in 0 until optionId.size) {
                        val optionViewId = optionId[j]
                        val optionView = mView.findOptionViewById(optionViewId)
                        if (optionView.isSelected()) {
                            // Position j matches question.options[j] because the ID list was built
                            // in option order. Answers carry the 1-based position, so the third
                            // option is sent as 3.
                            val option = question.options[j]
                            val answer = SurveyAnswerBody(j + 1, option.option, optionView.getEditTextInput())
                            questionResult.answers.add(answer)
                        }
                        // A required question counts as done once any of its option views reports
                        // done; for example, options reporting false, true, false give true.
                        questionIsDone = questionIsDone or optionView.isOptionViewDone()
                    }
                } else {
                    val optionId = surveyModel.optionId[i]
                    for (j in 0 until optionId.size) {
                        val optionViewId = optionId[j]
                        val optionView = mView.findOptionViewById(optionViewId)
                        if (optionView.isSelected()) {
                            val option = question.options[j]
                            val answer = SurveyAnswerBody(j + 1, option.option, optionView.getEditTextInput())
                            questionResult.answers.add(answer)
                        }
                    }
                }
                surveyResult.questions!!.add(questionResult)
                isDone = isDone && questionIsDone
            }
            // Stored even when a required question is undone, so it holds the latest attempt.
            surveyModel.result = surveyResult
        }
        // When every question is done, INVISIBLE hides the hint but keeps its layout space.
        mView.showUnDoneHint(if (isDone) View.INVISIBLE else View.VISIBLE)

        if (isDone) {
            addJob {
                // Success and failure of the send go to SendSuccessAction and SendErrorAction,
                // each given this presenter.
                val surveyResultResult = ErrorHandler.applySchedulers(memberRepo.sendSurveyResult(surveyModel.result))
                surveyResultResult.subscribe(SendSuccessAction(this), SendErrorAction(this))
            }
        }
    }

    // Reloads the member info after the survey result is sent.
    fun getMemberInfo() {
        addJob(MemberInfoJob(this))
    }

    override fun onActivityCreated() {
        super.onActivityCreated()

        val survey = memberModel.survey
        if (survey != null) {
            for (i in 0 until survey.questions.size) {
                survey.questions[i].viewId = mView.addQuestionView(survey.questions[i])
                for (j in 0 until survey.questions[i].options.size) {
                    // True only for the last option of the last question; with 2 questions of 3
                    // options each, that is i = 1, j = 2.
                    val isLastQuestion =  i == survey.questions.lastIndex && survey.questions[i].options.lastIndex == j
                    survey.questions[i].options[j].viewId = mView.addOptionView(survey.questions[i].options[j], isLastQuestion)
                    val optionViewId = survey.questions[i].options[j].viewId
                    val optionType = survey.questions[i].options[j].type

                    mView.setOptionViewClickListener(optionViewId)
                    // Type 1 options get only a click listener; every other type also gets an
                    // edit-focus listener.
                    if (optionType != 1) {
                        mView.setOptionViewEditFocusChangeListener(optionViewId, optionType)
                    }
                }
            }
        }

        // Builds surveyModel.optionId from the view IDs stored above. Entries are appended, so
        // each call adds another full set.
        val questions = memberModel.survey
        if (questions != null) {
            for (question in questions.questions) {
                val optionId = ArrayList<Int>()
                for (option in question.options) {
                    optionId.add(option.viewId)
                }
                surveyModel.optionId.add(optionId)
            }
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        mView.initView()
        // The !! throws NullPointerException if memberModel.survey is null.
        mView.initSurveyContent(memberModel.survey!!)
    }
}
