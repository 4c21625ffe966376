/*
 * Shows a bottom sheet where the user picks one report reason or types their own, and hands the
 * choice to AnimeReportViewModel. The view is built in onCreateDialog, where initView wires the
 * radio group, the separate free-text option and its text field so that choosing one side clears
 * the other and updates option or other in the view model. Every change ends in
 * setReportButtonState, which gives the close and send buttons opposite states. Sending is refused
 * until isReportValid holds; then the keyboard is hidden, the report is launched, the passed-in
 * VideoViewModel shows its confirmation and the sheet closes.
 */
package com.tormetra.activity.animate.intro.report

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoViewModel
import com.tormetra.databinding.DialogAnimeReportBinding
import extensions.fragmentArgs
import org.koin.android.ext.android.get
import extensions.setEnabledState
import extensions.throttleClick

class ReportDialogFragment(private val videoViewModel: VideoViewModel): BottomSheetDialogFragment() {

    private val args: VideoArgs by fragmentArgs { VideoArgs() }

    private val viewModel: AnimeReportViewModel by lazy { get() }

    /**
     * Set in onCreateDialog and cleared on destroy; binding throws if read outside that window.
     */
    private var _binding: DialogAnimeReportBinding? = null
    private val binding: DialogAnimeReportBinding
        get() = _binding!!

    private var textWatch: TextWatcher? = null

    private fun initView() {
        binding.radioGroup.setOnCheckedChangeListener(this::onOptionChecked)
        binding.option0.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Clearing the group calls onOptionChecked with -1, which sets option to -1, so
                // option must be set to 0 after this call.
                binding.radioGroup.clearCheck()
                binding.otherReport.apply {
                    requestFocus()
                    if (context != null) {
                        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        // Show the keyboard once the field has taken focus
                        postDelayed({ inputMethodManager.showSoftInput(this, 0) }, 200L)
                    }
                }
                viewModel.option = 0
                setReportButtonState()
            }
        }

        binding.otherReport.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Typing into the field implies the free-text reason, so gaining focus checks
                // option0, which runs the listener above.
                binding.option0.isChecked = true
                binding.bgOption0.setBackgroundResource(R.drawable.bg_anime_video_report_item_checked)
                binding.bgOtherReport.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.animeVideoReportInputFocused))
            } else {
                binding.bgOption0.setBackgroundResource(R.drawable.bg_anime_video_report_item_normal)
                binding.bgOtherReport.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.animeVideoReportInputNormal))
            }
        }

        val textWatch = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable leaves other null, which isReportValid treats as empty.
                viewModel.other = s?.toString()
                setReportButtonState()
            }
        }

        binding.otherReport.addTextChangedListener(textWatch)
        // Kept so onDestroyView can remove this same watcher.
        this.textWatch = textWatch

        binding.closeBtn.throttleClick(200L) {
            binding.root.apply {
                if (context != null) {
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(windowToken, 0)
                }
            }
            dialog?.cancel()
        }

        binding.btnSend.throttleClick(200L) {
            sendReport()
        }
    }

    private fun onOptionChecked(group: RadioGroup, checkedId: Int) {
        // Unmatched ids, including -1 from clearCheck, map to -1, which isReportValid rejects.
        viewModel.option = when(checkedId) {
            R.id.option1 -> 1
            R.id.option2 -> 2
            R.id.option3 -> 3
            R.id.option4 -> 4
            else -> -1
        }
        // -1 means the group was cleared, as by the free-text listener; skipping that case avoids
        // unchecking option0 right after it was checked.
        if (checkedId != -1 && group.childCount > 0 && binding.option0.isChecked) {
            binding.option0.isChecked = false
            binding.otherReport.clearFocus()
            binding.otherReport.apply {
                if (context != null) {
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
        setReportButtonState()
    }

    private fun sendReport() {
        // Nothing happens for an invalid report.
        if (viewModel.isReportValid()) {
            binding.root.apply {
                if (context != null) {
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(windowToken, 0)
                }
            }
            viewModel.sendReport(args.animateBean)
            // The confirmation appears at once; sendReport only launches the request and does not
            // wait for it.
            videoViewModel.showReportDone()
            dialog?.dismiss()
        }
    }

    private fun setReportButtonState() {
        val isReportValid = viewModel.isReportValid()
        // Both buttons get opposite states from the same check.
        binding.closeBtn.setEnabledState(!isReportValid, true)
        binding.btnSend.setEnabledState(isReportValid, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ReportSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        _binding = DialogAnimeReportBinding.inflate(LayoutInflater.from(context), null, false)
        bottomSheetDialog.setContentView(binding.root)
        initView()
        return bottomSheetDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is removed before _binding is cleared, because binding throws once it is
        // null.
        binding.otherReport.removeTextChangedListener(textWatch)
        _binding = null
    }

    /**
     * The sheet is dismissed whenever the fragment pauses rather than kept open in the background.
     */
    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
    }
}
