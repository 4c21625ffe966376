package com.tormetra.activity.survey

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.SurveyBean
import com.tormetra.model.bean.SurveyOptionBean
import com.tormetra.model.body.SurveyAnswerBody
import com.tormetra.model.body.SurveyQuestionBody
import com.tormetra.model.body.SurveyResultBody
import com.tormetra.view.SurveyOptionView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import sb.SurveyModel
import event.Event as Resource
import db.MemberRepository

class SurveyViewModel(var check: Check) : BaseViewModel() {

    private val memberRepo: MemberRepository by inject()
    private val surveyModel: SurveyModel by inject()
    private val _surveyData = MutableLiveData<Resource<SurveyBean>>()
    val surveyData: LiveData<Resource<SurveyBean>> = _surveyData
    private val _optionState = MutableLiveData<Resource<Triple<Int, Boolean, Boolean>>>()
    val optionState: LiveData<Resource<Triple<Int, Boolean, Boolean>>> = _optionState
    private val _questionDone = MutableLiveData<Resource<Boolean>>()
    val questionDone: LiveData<Resource<Boolean>> = _questionDone
    val exitSurvey = MutableLiveData<Resource<Unit>>()

    init {
        initSurveyData()
        orderOptionViewIdByQuestion()
    }

    /**
     * An option was tapped, or its text field focused ([isTextInputOption]): the options of its
     * question get their states as (view id, cleared, by text field).
     */
    fun onCheckOption(checkedBtnViewId: Int, isTextInputOption: Boolean) {
        // Only the question group that contains the checked view id changes
        surveyModel.questions.mapIndexed { index, ids ->
            if (ids.indexOf(checkedBtnViewId) == -1) { return@mapIndexed null }
            // A single-choice question clears its other options; the checked one toggles (its text field's focus chooses it)
            val changed = if (memberModel.survey?.questions?.get(index)?.type == "single") ids else listOf(checkedBtnViewId)
            changed.forEach { _optionState.value = Resource(Triple(it, it != checkedBtnViewId, isTextInputOption)) }
            null
        }
    }

    fun onClickSend() {
        // Answers are sent only when isQuestionAllDone reports every question done.
        if (isQuestionAllDone()) {
            viewModelScope.launch(Dispatchers.IO) {
                // Every value the send flow emits posts the exit event again.
                memberRepo.sendSurveyAnswer(surveyModel.answers).collect {
                    // LiveData values may only be set on the main thread, so the IO coroutine
                    // switches to Main before posting the exit event.
                    withContext(Dispatchers.Main) {
                        exitSurvey.value = Resource(Unit)
                    }
                }
            }
        }
    }

    private fun createOptionResult(groupIndex: Int,
                                   optionData: SurveyOptionBean,
                                   optionView: SurveyOptionView): SurveyAnswerBody {

        // One answer holds the group index, the option's value and the view's current text input.
        return SurveyAnswerBody(groupIndex, optionData.option, optionView.editTextInput)
    }

    /** The member's open survey, for the screen to lay out. */
    private fun initSurveyData() {
        memberModel.survey?.let { _surveyData.value = Resource(it) }
    }

    /**
     * Collects the chosen options of every question as the answers, and tells whether each required
     * question has one (questionDone, the screen's hint).
     */
    private fun isQuestionAllDone(): Boolean {
        val survey = memberModel.survey ?: return false
        val result = SurveyResultBody(survey.id, 1)
        var isDone = true
        survey.questions.forEachIndexed { index, question ->
            val questionResult = SurveyQuestionBody(question.number)
            surveyModel.questions[index].forEachIndexed { option, viewId ->
                val optionView = check.findOptionViewById(viewId)
                // The answer's index is the option's place from 1
                if (optionView.isSelected) questionResult.answers.add(createOptionResult(option + 1, question.options[option], optionView))
            }
            if (question.isRequired && questionResult.answers.isEmpty()) isDone = false
            result.questions!!.add(questionResult)
        }
        surveyModel.answers = result
        _questionDone.value = Resource(isDone)
        return isDone
    }

    /** Gives each option a view id, and keeps each question's ids in question order. */
    private fun orderOptionViewIdByQuestion() {
        memberModel.survey?.questions?.forEach { question ->
            surveyModel.questions.add(question.options.map { option -> View.generateViewId().also { option.viewId = it } })
        }
    }

    /** The screen the option views are on. */
    interface Check {
        fun findOptionViewById(viewId: Int): SurveyOptionView
    }

}
