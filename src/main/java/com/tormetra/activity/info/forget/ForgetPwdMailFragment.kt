/*
 * Builds the forgot-password screen, which collects an email, a verification code and a new
 * password entered twice, and passes each edit to ForgetPwdMailViewModel. Each field's TextWatcher
 * clears that field's error flag just before a change and stores the new text after it, so the
 * view model keeps pace with the inputs. Button clicks hide the keyboard and hand off to the view
 * model. The view model answers through LiveData events observed in initObserver: error hints, the
 * state of the verification button, dialogs and a request to return to login. The binding and the
 * dialog exist only between onCreateView and onDestroyView.
 */
package com.tormetra.activity.info.forget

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
import dialogs.AlertDialogBuilder
import com.tormetra.utils.EventObserver
import extensions.stateList
import extensions.textColorList
import extensions.throttleClick
import org.koin.android.ext.android.inject

class ForgetPwdMailFragment : SupportFragment() {
    private var _binding: FragmentBindMailBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView or after onDestroyView, so
     * every use must stay within the view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Koin resolves this lazily on first access.
     */
    private val viewModel: ForgetPwdMailViewModel by inject()

    /**
     * Holds the dialog from showBasicDialog so that a newer dialog can cancel it and onDestroyView
     * can dismiss it.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBindMailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog does not outlive the view it was shown over. Clearing
        // _binding afterwards releases the inflated views.
        dialog?.dismiss()
        dialog = null
        _binding = null
    }

    private fun initView() {
        with(binding.mail) {
            editorTitle.setText(R.string.mail_txt)
            editorBox.run {
                setHint(R.string.hint_mail)
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // Any non-null email hint event, whether true or false, resets the hint to
                        // false. An email error therefore disappears as soon as the user edits the
                        // field.
                        viewModel.emailErrorHint.value?.peekContent()?.run {
                            viewModel.setMailErrorHint(false)
                        }
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // Stores the whole text after each change. Validation happens only when a
                        // button is clicked.
                        viewModel.setEmail(s)
                    }
                })
            }
        }
        with(binding.verify) {
            editorTitle.setText(R.string.verify_txt)
            editorBox.run {
                setHint(R.string.hint_verify)
                inputType = InputType.TYPE_CLASS_NUMBER
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        viewModel.bindErrorHint.value?.peekContent()?.run {
                            // copy keeps the other three flags as they were, so editing the code
                            // clears only its own hint.
                            viewModel.setBindErrorHint(copy(verifyCodeError = false))
                        }
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setVerifyCode(s)
                    }
                })
            }
            verifyCodeBtn.run {
                setText(R.string.get_verify_code)
                // If the email fails its check, the view model ignores this click and shows the
                // email hint instead of requesting a code.
                throttleClick(200L) {
                    hideSoftInput()
                    viewModel.onClickGetVerifyCode()
                }
            }
        }
        with(binding.pwd) {
            editorTitle.setText(R.string.pwd_txt)
            editorBox.run {
                setHint(R.string.hint_pwd)
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        viewModel.bindErrorHint.value?.peekContent()?.run {
                            // Clears only pwdError. The other flags from the last bind check stay
                            // visible.
                            viewModel.setBindErrorHint(copy(pwdError = false))
                        }
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setPwd(s)
                    }
                })
            }
        }
        with(binding.pwdConfirm) {
            editorTitle.setText(R.string.pwd_confirm_txt)
            editorBox.run {
                setHint(R.string.hint_pwd_confirm)
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Masks the typed characters with the platform password transformation.
                transformationMethod = PasswordTransformationMethod.getInstance()
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        viewModel.bindErrorHint.value?.peekContent()?.run {
                            viewModel.setBindErrorHint(copy(pwdConfirmError = false))
                        }
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setConfirmPwd(s)
                    }
                })
            }
        }
        binding.bindBtn.run {
            // The view model validates all four fields and shows their hints before sending the
            // reset request.
            throttleClick(200L) {
                hideSoftInput()
                viewModel.onClickSend()
            }
        }
        binding.verifyCodeHint.run {
            // Fills the placeholder in verification_code_hint with the limit read once at setup.
            // The text is not refreshed later.
            text = getString(R.string.verification_code_hint, viewModel.getVerifyCodeLimit())
        }
    }

    private fun initObserver() {
        viewModel.apply {
            // Both hint streams write the email hint, so whichever event arrives last decides what
            // it shows.
            emailErrorHint.observe(viewLifecycleOwner, EventObserver<Boolean> {
                setErrorHint(it)
            })
            bindErrorHint.observe(viewLifecycleOwner, EventObserver<IntroModel> {
                setErrorHint(it)
            })
            // The Pair holds the button text first and the enabled flag second.
            verifyCodeBtnState.observe(viewLifecycleOwner, EventObserver<Pair<String, Boolean>> { (text, enabled) ->
                setVerifyCodeButton(text, enabled)
            })
            showNormalDialog.observe(viewLifecycleOwner, EventObserver<BaseDialogBean> {
                showBasicDialog(it)
            })
            // Acts only when this fragment sits inside a ForgetPwdFragment. Otherwise the safe
            // cast yields null and nothing happens.
            backLogInPage.observe(viewLifecycleOwner, EventObserver<Unit> {
                (parentFragment as? ForgetPwdFragment)?.backToLogin()
            })
        }
    }

    private fun setVerifyCodeButton(text: String, enabled: Boolean) {
        binding.verify.verifyCodeBtn.run {
            isEnabled = enabled
            // Background, stroke and text colours switch together, so the disabled button looks
            // greyed out.
            backgroundTintList = stateList(if (enabled) R.color.color_orange else R.color.color_disabled)
            strokeColor = stateList(if (enabled) R.color.color_red else R.color.color_filter)
            setTextColor(textColorList(if (enabled) R.color.color_white else R.color.color_filter))
            // When enabled, the button shows the resend text. When disabled, the given text is
            // formatted into verify_again.
            setText(if (enabled) getString(R.string.resend_verify_code) else getString(R.string.verify_again, text))
        }
    }

    private fun setErrorHint(hint: Boolean) {
        binding.mail.editorErrorHint.run {
            // true shows bind_error_hint_1, and false sets an empty string, which clears the hint.
            text = if (hint) getString(R.string.bind_error_hint_1) else ""
        }
    }

    private fun setErrorHint(hint: IntroModel) {
        hint.run {
            binding.mail.editorErrorHint.run {
                // Each of the four flags independently sets or clears its own field's hint. Every
                // event therefore redraws all four hints.
                text = if (mailError) getString(R.string.bind_error_hint_1) else ""
            }
            binding.verify.editorErrorHint.run {
                text = if (verifyCodeError) getString(R.string.bind_error_hint_2) else ""
            }
            binding.pwd.editorErrorHint.run {
                text = if (pwdError) getString(R.string.bind_error_hint_1) else ""
            }
            binding.pwdConfirm.editorErrorHint.run {
                text = if (pwdConfirmError) getString(R.string.bind_error_hint_3) else ""
            }
        }
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        // Cancels any dialog still on screen so at most one is shown before the reference is
        // replaced.
        if (dialog?.isShowing == true) dialog?.cancel()
        with(bean) {
            dialog = AlertDialogBuilder(requireActivity(), title, message).apply {
                // The dialog cannot be dismissed by back or outside taps. The negative button is
                // added only when the bean supplies one.
                isCancelable = false
                negButton?.let {
                    setNegButton(it.name) {
                        it.event.invoke()
                    }
                }
                setPosButton(posButton.name, posButton.buttonColor) {
                    // Runs the bean's own callback, so what happens after the click is decided by
                    // whoever built the bean.
                    posButton.event.invoke()
                }
            }.create()
        }
        dialog?.show()
    }
}
