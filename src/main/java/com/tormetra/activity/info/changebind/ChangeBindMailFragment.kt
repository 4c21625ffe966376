/*
 * Lets the user bind a new mail address. Two editor rows pass the typed email and verification
 * code to ChangeBindMailViewModel, and two buttons ask it to send a code or perform the bind. The
 * view model replies only through one-shot events observed here. These set error hints, restyle
 * the code button, show a dialog, or notify the parent fragment. A BindFragment parent gets
 * RESULT_OK before the screen goes back, while a ChangeBindFragment parent is asked to rebuild its
 * bind tabs. The dialog and binding are released in onDestroyView.
 */
package com.tormetra.activity.info.changebind

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.register.BindFragment
import com.tormetra.databinding.FragmentChangeBindMailBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import org.koin.android.ext.android.getKoin
import extensions.color
import extensions.colorStateList
import extensions.setDebouncedClickListener

class ChangeBindMailFragment : SupportFragment() {

    private var _binding: FragmentChangeBindMailBinding? = null

    /**
     * Throws if read after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    private val viewModel by lazy {
        getKoin().get<ChangeBindMailViewModel>()
    }

    /**
     * At most one dialog is tracked here; showBasicDialog replaces it and onDestroyView dismisses
     * it.
     */
    private var dialog: AlertDialog? = null

    private fun initObserver() {
        // The email event carries a Boolean and the bind event an ErrorHintState, so a different
        // setErrorHint overload handles each.
        viewModel.emailErrorHint.observe(viewLifecycleOwner, EventObserver { error ->
            setErrorHint(error)
        })
        viewModel.bindErrorHint.observe(viewLifecycleOwner, EventObserver { error ->
            setErrorHint(error)
        })
        // The pair is (time text, enabled), passed straight to setVerifyCodeButton.
        viewModel.verifyCodeBtnState.observe(viewLifecycleOwner, EventObserver { state ->
            setVerifyCodeButton(state.first, state.second)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver { data ->
            showBasicDialog(data)
        })
        // Only a BindFragment parent receives the result, but the back press happens for any
        // parent.
        viewModel.backInfoPage.observe(viewLifecycleOwner, EventObserver {
            val parent = parentFragment
            if (parent is BindFragment) {
                parent.setFragmentResult(Activity.RESULT_OK)
            }
            _mActivity.onBackPressed()
        })
        viewModel.updateBindTab.observe(viewLifecycleOwner, EventObserver {
            // update ChangeBindFragment
            val parent = parentFragment
            if (parent is ChangeBindFragment) {
                parent.updateBindTab()
            }
        })
    }

    private fun initView() {
        binding.mail.apply {
            editorTitle.setText(R.string.change_bind_to_mail_new)
            editorBox.apply {
                setHint(R.string.hint_please_enter_email)
                // Uses an email keyboard; afterTextChanged hands the text to the view model after
                // every edit.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setEmail(s)
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        // Clears a shown email error as soon as editing starts, reading the
                        // content directly from the LiveData's current value; with no posted
                        // value, nothing changes.
                        viewModel.emailErrorHint.value?.content?.let {
                            viewModel.setMailErrorHint(false)
                        }
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
        }

        binding.verify.apply {
            editorTitle.setText(R.string.alphabet_verify_code)
            editorBox.apply {
                setHint(R.string.hint_please_enter_verify_code)
                // Digit keyboard for the verification code.
                inputType = InputType.TYPE_CLASS_NUMBER
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setVerifyCode(s)
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                        viewModel.bindErrorHint.value?.content?.let {
                            // Keeps the mail flag and passes false for the other flag, so typing a
                            // code clears only the verify-code hint while any email hint stays.
                            viewModel.setBindErrorHint(ErrorHintState(it.mailError, false))
                        }
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
            verifyCodeBtn.apply {
                setText(R.string.get_verify_code)
                setDebouncedClickListener(200L) {
                    // The keyboard is closed before the view model reacts to the tap.
                    hideSoftInput()
                    viewModel.onClickGetVerifyCode()
                }
            }
        }

        binding.apply {
            bindBtn.setDebouncedClickListener(200L) {
                hideSoftInput()
                viewModel.onClickBind()
            }
            // The hint string is formatted with the limit value returned by the view model.
            verifyCodeHint.text =
                getString(R.string.verify_code_hint, viewModel.getVerifyCodeLimit())
        }
    }

    private fun setErrorHint(error: Boolean) {
        // An empty string clears the hint text while the row itself stays in place.
        val errorHint = if (error) getString(R.string.error_email) else ""
        binding.mail.editorErrorHint.text = errorHint
    }

    /**
     * Sets both rows from one state, so every call overwrites both hints, and a false flag empties
     * that row.
     */
    private fun setErrorHint(error: ErrorHintState) {
        val mailErrorHint = if (error.mailError) getString(R.string.error_email) else ""
        binding.mail.editorErrorHint.text = mailErrorHint
        val verifyErrorHint = if (error.verifyError) getString(R.string.error_verify_code) else ""
        binding.verify.editorErrorHint.text = verifyErrorHint
    }

    /**
     * For example, ("59", false) disables and grays the button and shows the resend text filled
     * with "59". Any time text with true restores the green style and the send text.
     */
    private fun setVerifyCodeButton(times: String, buttonEnabled: Boolean) {
        val getVerifyCodeBtn = binding.verify.verifyCodeBtn.apply {
            isEnabled = buttonEnabled
        }
        getVerifyCodeBtn.apply {
            backgroundTintList = colorStateList(if (buttonEnabled) R.color.theme_green else R.color.theme_gray_l)
            setStrokeColor(colorStateList(if (buttonEnabled) R.color.theme_yellow else R.color.theme_background))
            setTextColor(color(if (buttonEnabled) R.color.theme_green_font else R.color.theme_background))
            text = if (buttonEnabled) getString(R.string.send_verify_code)
            else getString(R.string.resend_verify_code, times)
        }
    }

    private fun showBasicDialog(data: BaseDialogBean) {
        dialog?.apply {
            // Cancelling a dialog that is still showing keeps only one on screen before the
            // reference is overwritten.
            if (isShowing) cancel()
        }
        dialog = AlertDialogBuilder(requireActivity(), data.title, data.message).apply {
            cancelable = false
            // The negative button is added only when the bean has one; the positive button is
            // always added.
            data.negButton?.let {
                setNegativeButton(it.name) {
                    it.event.invoke()
                }
            }
            setPositiveButton(data.posButton.name, data.posButton.buttonColor) {
                data.posButton.event.invoke()
            }
        }.create()
        dialog?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeBindMailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here stops the dialog from outliving the view that created it; the binding is
        // cleared last.
        dialog?.dismiss()
        dialog = null
        _binding = null
    }
}
