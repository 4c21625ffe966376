/*
 * Presents a bottom-sheet report form where the user either picks a preset reason from a radio
 * group or checks option0 and types free text. Each choice and each text edit is pushed into
 * ReportViewModel, and its validity check decides whether the close button or the send button is
 * shown. The preset group and option0 clear each other, and focusing the text field checks
 * option0. Sending passes the comic from the fragment arguments to the view model, tells
 * IntroViewModel to show the done state, then dismisses. The binding is created in onCreateDialog
 * before initView wires the listeners.
 */
package com.tormetra.activity.comic.intro.report

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import extensions.lazyArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tormetra.R
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroViewModel
import com.tormetra.databinding.DialogComicReportBinding
import org.koin.android.ext.android.inject
import extensions.onSingleClick
import extensions.setVisible

class ReportDialogFragment(
  private val introViewModel: IntroViewModel
) : BottomSheetDialogFragment() {

  private val args: IntroArgs by lazyArgs { IntroArgs() }
  private var _binding: DialogComicReportBinding? = null
  private val viewModel: ReportViewModel by inject()
  private var textWatch: TextWatcher? = null
  /**
   * Throws if read before onCreateDialog inflates the view or after _binding is cleared.
   */
  private val binding: DialogComicReportBinding get() = _binding!!

  private fun initView() {
    // Each preset radio id maps to a reason code. For example, option6 gives 3, and a cleared
    // group (checkedId -1) gives -1, which fails isReportValid.
    binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
      val reason = when (checkedId) {
        R.id.option1 -> 4
        R.id.option2 -> 5
        R.id.option3 -> 6
        R.id.option4 -> 7
        R.id.option5 -> 8
        R.id.option6 -> 3
        R.id.option7 -> 2
        else -> -1
      }
      viewModel.setOption(reason)
      // Picking a preset while option0 is checked unchecks option0 and drops focus from the text
      // field, so only one kind of reason is active.
      if (checkedId != -1 && group.childCount > 0 && binding.option0.isChecked) {
        binding.option0.isChecked = false
        binding.otherReport.clearFocus()
        // 隐藏键盘
        binding.root?.context?.run {
          (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root?.windowToken, 0)
        }
      }
      setReportButtonState()
    }
    // clearCheck fires the group listener with -1 first. Option 0 is set only after that.
    binding.option0.setOnCheckedChangeListener { buttonView, isChecked ->
      if (isChecked) {
        binding.radioGroup.clearCheck()
        binding.otherReport.requestFocus()
        // 显示键盘
        val otherReport = binding.otherReport
        otherReport?.context?.run {
          val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          otherReport.postDelayed({ manager.showSoftInput(otherReport, 0) }, 200L)
        }
        viewModel.setOption(0)
      }
    }
    // Tapping the text box alone selects the free-text reason, because gaining focus checks
    // option0.
    binding.otherReport.setOnFocusChangeListener { v, hasFocus ->
      if (hasFocus) {
        binding.option0.isChecked = true
        binding.bgOption0.setBackgroundResource(R.drawable.bg_dialog_report_focused)
        binding.bgOtherReport.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_inactive))
      } else {
        binding.bgOption0.setBackgroundResource(R.drawable.bg_dialog_report)
        binding.bgOtherReport.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_report_default))
      }
    }
    // The watcher is kept in a field so that onDestroyView can remove it.
    textWatch = object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // With option 0, send appears once the text is non-empty and hides again when the text is
        // cleared.
        viewModel.setOther(s?.toString())
        setReportButtonState()
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    }.also {
      binding.otherReport.addTextChangedListener(it)
    }
    binding.closeBtn.onSingleClick(200L) {
      // 隐藏键盘
      binding.root?.context?.run {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root?.windowToken, 0)
      }
      dialog?.cancel()
    }
    // Taps are ignored while the report is invalid. Otherwise the report is launched, and the
    // dialog closes without waiting for its result.
    binding.btnSend.onSingleClick(200L) {
      if (viewModel.isReportValid()) {
        // 隐藏键盘
        binding.root?.context?.run {
          (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(binding.root?.windowToken, 0)
        }
        viewModel.sendReport(args.comic)
        introViewModel.showReportDone()
        dialog?.dismiss()
      }
    }
  }

  /**
   * Exactly one of the two buttons is visible: send when the report is valid, close otherwise.
   */
  private fun setReportButtonState() {
    val isReportValid = viewModel.isReportValid()
    binding.closeBtn.setVisible(!isReportValid, true)
    binding.btnSend.setVisible(isReportValid, true)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.TransparentBottomDialog)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // The content is set directly on the dialog, so the binding is inflated here. initView must
    // run after this because its listeners read binding.
    _binding = DialogComicReportBinding.inflate(LayoutInflater.from(context), null, false)
    dialog.setContentView(binding.root)
    initView()
    return dialog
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

  override fun onPause() {
    super.onPause()
    // The sheet is dismissed whenever the fragment pauses.
    dialog?.dismiss()
  }

}
