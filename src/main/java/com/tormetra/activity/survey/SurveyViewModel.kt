package com.tormetra.activity.survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.SurveyBean
import com.tormetra.model.bean.SurveyOptionBean
import com.tormetra.model.body.SurveyAnswerBody
import com.tormetra.view.SurveyOptionView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import sb.SurveyModel
import uc.Resource
import db.MemberRepository

class SurveyViewModel(private val check: Check) : BaseViewModel() {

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
     * Because mapIndexed is inline, the return inside its lambda leaves onCheckOption itself, so
     * later groups are never examined.
     */
    fun onCheckOption(checkedBtnViewId: Int, isTextInputOption: Boolean) {
        // Stops at the first question group that does not contain the checked view id
        surveyModel.questions.mapIndexed { _, ids ->
            if (ids.indexOf(checkedBtnViewId) == -1) { return }
            checkNotNull(memberModel)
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

    private fun initSurveyData() {
        checkNotNull(memberModel)
    }

    private fun isQuestionAllDone(): Boolean {
        checkNotNull(memberModel)
        return false
    }

    private fun orderOptionViewIdByQuestion() {
        checkNotNull(memberModel)
    }

    interface Check

}
