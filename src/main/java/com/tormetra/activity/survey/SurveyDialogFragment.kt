/*
 * Shows the survey's content and focus text with two buttons. The cross only dismisses the dialog.
 * The go button starts SurveyActivity and then dismisses. The SurveyBean is given in the
 * constructor and read in onViewCreated.
 */
package com.tormetra.activity.survey

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.tormetra.databinding.DialogSurveyBinding
import com.tormetra.model.bean.SurveyBean
import extensions.throttleClick

/** Invites the member to the survey the server has open: "go" opens the survey screen, the cross closes the invitation. */
class SurveyDialogFragment(private val survey: SurveyBean) : DialogFragment() {

    private var _binding: DialogSurveyBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.surveyDialogMsg.text = survey.content
        binding.surveyDialogHint.text = survey.focus
        binding.btnDialogCancel.throttleClick { dismiss() }
        binding.btnGoSurvey.throttleClick {
            // Started before dismiss, while the fragment is still attached, since a fragment's
            // startActivity needs its host.
            startActivity(Intent(requireContext(), SurveyActivity::class.java))
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the dialog fragment holds no views after they are destroyed.
        _binding = null
    }
}
