package com.tormetra.activity.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.tormetra.R
import com.tormetra.databinding.FragmentSurveyBinding
import com.tormetra.databinding.LayoutSurveyQuestionBinding
import com.tormetra.model.bean.SurveyBean
import com.tormetra.utils.EventObserver
import com.tormetra.view.SurveyOptionView
import extensions.throttleClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The member's survey: each question with its options, one under another. A tap chooses an option
 * (SurveyViewModel clears the others of a single-choice question); "done" sends the answers once
 * every required question has one, else shows the hint.
 */
class SurveyFragment : Fragment(), SurveyViewModel.Check {

    private var _binding: FragmentSurveyBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SurveyViewModel by viewModel { parametersOf(this) }

    override fun findOptionViewById(viewId: Int): SurveyOptionView = binding.surveyContent.findViewById(viewId)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.surveyToolbar.toolbarTitle.setText(R.string.survey_title)
        binding.surveyToolbar.btnBack.throttleClick { requireActivity().finish() }
        binding.btnDoneSurvey.throttleClick { viewModel.onClickSend() }
        // The view model outlives a turn of the device: it finds the options on this view, which lays the questions out again
        viewModel.check = this
        viewModel.surveyData.observe(viewLifecycleOwner) { initSurveyContent(it.peekContent()) }
        viewModel.optionState.observe(viewLifecycleOwner, EventObserver { (viewId, clear, byTextField) ->
            findOptionViewById(viewId).updateSelectedState(clear, byTextField)
        })
        viewModel.questionDone.observe(viewLifecycleOwner, EventObserver { done -> binding.surveyHint.isVisible = !done })
        viewModel.exitSurvey.observe(viewLifecycleOwner, EventObserver { requireActivity().finish() })
    }

    /** The questions and their options, each view under the one before, the options under the ids the view model gave them. */
    private fun initSurveyContent(survey: SurveyBean) {
        binding.surveyMsg.text = survey.content
        var above = ConstraintLayout.LayoutParams.PARENT_ID
        fun add(view: View) {
            binding.surveyContent.addView(view, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                if (above == ConstraintLayout.LayoutParams.PARENT_ID) topToTop = above else topToBottom = above
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            })
            above = view.id
        }
        survey.questions.forEach { question ->
            add(LayoutSurveyQuestionBinding.inflate(layoutInflater, binding.surveyContent, false).apply {
                root.id = View.generateViewId()
                questionNumber.text = question.number.toString()
                questionMsg.text = question.topic
            }.root)
            question.options.forEach { option ->
                add(SurveyOptionView(requireContext(), option).apply {
                    id = option.viewId
                    throttleClick { viewModel.onCheckOption(option.viewId, false) }
                    input?.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) viewModel.onCheckOption(option.viewId, true) }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
