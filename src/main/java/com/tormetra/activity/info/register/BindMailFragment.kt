/*
 * Shows the form for binding an e-mail address: four inputs (e-mail, verification code, password
 * and confirmation) pass their text to the injected BindMailViewModel after each change, and two
 * buttons ask it for a code or to bind. The view model answers with one-shot events for error
 * hints, the code button's countdown state and dialogs. It also sends two outcomes that reach the
 * parent BindFragment: returning with RESULT_OK and closing, or rebuilding the tabs. Before each
 * edit, a field clears its own error flag, so typing removes a stale message. The binding and the
 * dialog only live between onCreateView and onDestroyView.
 */
package com.tormetra.activity.info.register

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentBindMailBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.throttleClick
import org.koin.android.ext.android.inject
import extensions.getColor
import extensions.getColorStateList

class BindMailFragment : SupportFragment() {

  private val viewModel: BindMailViewModel by inject()
  /**
   * Holds the dialog now shown, so a new one can replace it and onDestroyView can dismiss it.
   */
  private var dialog: AlertDialog? = null

  private var _binding: FragmentBindMailBinding? = null
  /**
   * Throws if read outside the span from onCreateView to onDestroyView.
   */
  private val binding get() = _binding!!

  private fun initObserver() {
    // Both events go to overloaded setErrorHint methods: the Boolean one only touches the e-mail
    // message, the BindMailErrorHint one sets all four.
    viewModel.emailErrorHint.observe(viewLifecycleOwner, EventObserver { setErrorHint(it) })
    viewModel.bindErrorHint.observe(viewLifecycleOwner, EventObserver { setErrorHint(it) })
    // The pair's first value is the countdown text and its second value says whether the button is
    // enabled.
    viewModel.verifyCodeBtnState.observe(viewLifecycleOwner, EventObserver { setVerifyCodeButton(it.first, it.second) })
    viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver { showBasicDialog(it) })
    viewModel.backInfoPage.observe(viewLifecycleOwner, EventObserver {
      // The cast is guarded; hosted anywhere else, only the back press happens, and inside
      // BindFragment the result is set before it.
      if (parentFragment is BindFragment) {
        (parentFragment as BindFragment).setFragmentResult(Activity.RESULT_OK)
      }
      _mActivity.onBackPressed()
    })
    // Ignored when the parent is not a BindFragment.
    viewModel.updateBindTab.observe(viewLifecycleOwner, EventObserver {
      if (parentFragment is BindFragment) {
        (parentFragment as BindFragment).updateBindTab()
      }
    })
  }

  private fun initView() = with(binding) {
    mail.apply {
      editorTitle.setText(R.string.register_email)
      editorBox.apply {
        setHint(R.string.register_email_hint)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(text: Editable?) {
            viewModel.setEmail(text)
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Any pending e-mail hint event clears the error, whatever its value
            viewModel.emailErrorHint.value?.content?.let { viewModel.setMailErrorHint(false) }
          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          }
        })
      }
    }
    verify.apply {
      editorTitle.setText(R.string.bind_register_verification_code)
      editorBox.apply {
        setHint(R.string.register_add_pwd_verify_code_hint)
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(text: Editable?) {
            viewModel.setVerifyCode(text)
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Copies the latest hint with only verify cleared and publishes it again, so the other
            // fields keep their messages; this does nothing while no hint is stored.
            viewModel.bindErrorHint.value?.content?.let {
              viewModel.setBindErrorHint(it.copy(verify = false))
            }
          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          }
        })
      }
      // The code button belongs to the verification-code input row.
      verifyCodeBtn.apply {
        setText(R.string.register_get_verification)
        throttleClick(200L) {
          hideSoftInput()
          viewModel.onClickGetVerifyCode()
        }
      }
    }
    pwd.apply {
      editorTitle.setText(R.string.register_login_password)
      editorBox.apply {
        setHint(R.string.register_password_hint)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(text: Editable?) {
            viewModel.setPwd(text)
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            viewModel.bindErrorHint.value?.content?.let {
              viewModel.setBindErrorHint(it.copy(pwd = false))
            }
          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          }
        })
      }
    }
    pwdConfirm.apply {
      editorTitle.setText(R.string.register_confirm_password_title)
      editorBox.apply {
        setHint(R.string.register_add_pwd_hint2)
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        transformationMethod = PasswordTransformationMethod.getInstance()
        addTextChangedListener(object : TextWatcher {
          override fun afterTextChanged(text: Editable?) {
            viewModel.setConfirmPwd(text)
          }

          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            viewModel.bindErrorHint.value?.content?.let {
              viewModel.setBindErrorHint(it.copy(pwdConfirm = false))
            }
          }

          override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          }
        })
      }
    }
    bindBtn.throttleClick(200L) {
      hideSoftInput()
      viewModel.onClickBind()
    }
    // Fills the hint text with the view model's verification-code limit.
    verifyCodeHint.text = getString(R.string.register_add_mail_verify_code_hint, viewModel.getVerifyCodeLimit())
  }

  /**
   * Turns the e-mail message on or off and leaves the other three messages unchanged.
   */
  private fun setErrorHint(hint: Boolean) = with(binding) {
    if (hint) {
      mail.editorErrorHint.text = getString(R.string.register_mail_incorrect)
    } else {
      mail.editorErrorHint.text = ""
    }
  }

  /**
   * Each flag picks either its field's error text or an empty string, so any flag that is false
   * clears its message.
   */
  private fun setErrorHint(hint: BindMailErrorHint) = with(binding) {
    if (hint.mail) {
      mail.editorErrorHint.text = getString(R.string.register_mail_incorrect)
    } else {
      mail.editorErrorHint.text = ""
    }
    if (hint.verify) {
      verify.editorErrorHint.text = getString(R.string.register_verify_code_incorrect)
    } else {
      verify.editorErrorHint.text = ""
    }
    if (hint.pwd) {
      pwd.editorErrorHint.text = getString(R.string.error_invalid_password)
    } else {
      pwd.editorErrorHint.text = ""
    }
    if (hint.pwdConfirm) {
      pwdConfirm.editorErrorHint.text = getString(R.string.register_confirm_password_error_hint)
    } else {
      pwdConfirm.editorErrorHint.text = ""
    }
  }

  /**
   * When enabled, the button shows the default label with positive colours; when disabled, it gets
   * a gray fill with a white stroke and text, and the text is put into register_reget_format, for
   * example "59" during a countdown.
   */
  private fun setVerifyCodeButton(text: String, isButtonEnabled: Boolean) = with(binding.verify.verifyCodeBtn) {
    isEnabled = isButtonEnabled
    backgroundTintList = getColorStateList(if (isButtonEnabled) R.color.positive_btn_bg_enabled else R.color.gray)
    strokeColor = getColorStateList(if (isButtonEnabled) R.color.positive_btn_bg_enabled_pressed else R.color.white)
    setTextColor(getColor(if (isButtonEnabled) R.color.positive_btn_text_enabled else R.color.white))
    this.text = if (isButtonEnabled) {
      getString(R.string.register_get_verify_code)
    } else {
      getString(R.string.register_reget_format, text)
    }
  }

  private fun showBasicDialog(dialogBean: BaseDialogBean) {
    // Cancels a dialog that is still showing, so only one is ever on screen.
    if (dialog?.isShowing == true) {
      dialog?.cancel()
    }
    val builder = AlertDialogBuilder(requireActivity(), dialogBean.title, dialogBean.message)
    // Not cancelable, so the dialog only closes through its buttons.
    builder.cancelable = false
    // The negative button is optional; the positive button is always added with its own colour.
    dialogBean.negButton?.let { button ->
      builder.setNegativeButton(button.name) { button.event.invoke() }
    }
    val posButton = dialogBean.posButton
    builder.setPositiveButton(posButton.name, posButton.buttonColor) { posButton.event.invoke() }
    // The dialog is stored before it is shown so later calls can cancel or dismiss it.
    builder.create().also { dialog = it }.show()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    _binding = FragmentBindMailBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Unlike BindFragment, the view is set up before the observers are subscribed.
    initView()
    initObserver()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dismisses the dialog and drops both references, so neither the dialog nor the binding
    // outlives the view.
    dialog?.dismiss()
    dialog = null
    _binding = null
  }
}
