/*
 * Shows a bottom sheet where the user reports a fiction. A radio group of fixed reasons and a
 * separate free-text option are kept mutually exclusive, and every change passes the chosen option
 * and text to the view model. The send button checks validity and starts the report. It then shows
 * a success alert and closes the sheet.
 */
package com.tormetra.activity.fiction.reader.report

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.doAfterTextChanged
import ag.AppUtils
import args.ReadBookArgs
import extensions.setThrottleClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormetra.R
import com.tormetra.databinding.DialogFictionReportBinding
import org.koin.android.ext.android.inject
import dialogs.AlertDialogBuilder

class ReportDialogFragment : BottomSheetDialogFragment() {

    private val args by AppUtils.lazyArgs(this, ReadBookArgs(0))

    private var _binding: DialogFictionReportBinding? = null

    /**
     * Valid only between inflation in onCreateDialog and the binding being cleared in
     * onDestroyView or onDestroy.
     */
    private val binding get() = _binding!!

    private val viewModel by inject<FictionReportViewModel>()

    private var textWatch: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Inflated with no parent because the view becomes the dialog's content directly, not a
        // view returned from onCreateView.
        _binding = DialogFictionReportBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        initView()
        return dialog
    }

    private fun initView() = with(binding) {
        // Ids other than option1 to option3, including -1 from clearCheck, set the option to -1,
        // meaning nothing chosen.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            viewModel.setOption(
                when (checkedId) {
                    R.id.option1 -> 1
                    R.id.option2 -> 2
                    R.id.option3 -> 3
                    else -> -1
                }
            )
            // checkedId -1 comes from clearCheck when the free-text option is picked, so skipping
            // it keeps that choice from undoing itself.
            if (checkedId != -1 && option0.isChecked) {
                option0.isChecked = false
                otherReport.clearFocus()
                if (otherReport.context != null) {
                    val imm = otherReport.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(otherReport.windowToken, 0)
                }
            }
        }
        option0.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                radioGroup.clearCheck()
                otherReport.requestFocus()
                if (otherReport.context != null) {
                    val imm = otherReport.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard request is posted with a 200 ms delay so that it runs after the
                    // field has taken focus.
                    otherReport.postDelayed({ imm.showSoftInput(otherReport, 0) }, 200)
                }
                // Set after clearCheck, whose listener has just reset the option to -1, so
                // swapping these lines would leave the option at -1.
                viewModel.setOption(0)
            }
        }
        // Focusing the text field selects the free-text option, which in turn clears the radio
        // group.
        otherReport.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) option0.isChecked = true
        }
        // Kept so that onDestroyView can detach this watcher.
        textWatch = otherReport.doAfterTextChanged {
            viewModel.setOther(it?.toString())
        }
        btnSend.setThrottleClickListener(200L) {
            sendReport()
        }
    }

    private fun sendReport() {
        // An invalid choice does nothing, and the success alert appears at once because sendReport
        // only launches the request.
        if (viewModel.isReportValid()) {
            viewModel.sendReport(args.fiction)
            showReportSuccessDialog()
            dialog?.dismiss()
        }
    }

    private fun showReportSuccessDialog() {
        AlertDialogBuilder(
            requireActivity(), getString(R.string.report_success), getString(R.string.report_success_msg)
        ).apply {
            cancelable = true
            setPositiveButton(R.string.confirm) {
                alertDialog?.dismiss()
            }
        }.build().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.otherReport.removeTextChangedListener(textWatch)
        _binding = null
    }

}
