/*
 * Shows the mobile-binding form and connects it to BindMobileViewModel. The view binding is
 * created in onCreateView, then onViewCreated calls initView to wire each editor to a view-model
 * setter plus a watcher that clears that field's error, and calls initObserver to redraw error
 * texts, the verification button and dialogs from the view model's Event LiveData. Successful
 * binding sets RESULT_OK on the parent BindFragment and goes back. onDestroyView dismisses any
 * dialog and drops the binding, so nothing may touch binding after it.
 */
package com.tormetra.activity.info.register

import com.tormetra.activity.info.forget.MobileErrorHint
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
import com.tormetra.activity.info.CountryCodeDialogFragment
import com.tormetra.databinding.FragmentBindMobileBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import extensions.throttleClick
import org.koin.android.ext.android.inject
import dialogs.AlertDialogBuilder
import extensions.color
import extensions.colorStateList

class BindMobileFragment : SupportFragment() {

    private val viewModel: BindMobileViewModel by inject()

    private var _binding: FragmentBindMobileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has nulled _binding.
     */
    private val binding get() = _binding!!

    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBindMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
        _binding = null
    }

    private fun initObserver() {
        // Observers use viewLifecycleOwner, so they stop with the view and never redraw a binding
        // that has been released.
        viewModel.mobileErrorHint.observe(viewLifecycleOwner, EventObserver { hint: MobileErrorHint ->
            setErrorHint(hint)
        })
        // The explicit parameter type picks the BindErrorHint overload of setErrorHint; the
        // observer above picks the MobileErrorHint one.
        viewModel.bindErrorHint.observe(viewLifecycleOwner, EventObserver { hint: BindErrorHint ->
            setErrorHint(hint)
        })
        viewModel.verifyCodeBtnState.observe(viewLifecycleOwner, EventObserver{ param ->
            setVerifyCodeButton(param.first, param.second)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver(::showBasicDialog))
        // 跳转
        viewModel.backInfoPage.observe(viewLifecycleOwner, EventObserver {
            (parentFragment as? BindFragment)?.setFragmentResult(Activity.RESULT_OK)
            // The result is set before going back so the parent has it when this fragment leaves;
            // as? yields null for any other parent, skipping the result but still going back.
            _mActivity.onBackPressed()
        })
        viewModel.updateBindTab.observe(viewLifecycleOwner, EventObserver{
            (parentFragment as? BindFragment)?.updateBindTab()
        })
    }

    private fun initView() {
        // country code
        binding.countryCode.selectorTitle.setText(R.string.title_country_code)
        binding.countryCode.selectedText.setHint(R.string.hint_select_country_code_dialog)
        binding.countryCode.selectedText.throttleClick(200L) { showCountryDialog() }
        // mobile
        binding.mobile.editorTitle.setText(R.string.title_mobile)
        binding.mobile.editorBox.setHint(R.string.hint_input_mobile)
        binding.mobile.editorBox.inputType = InputType.TYPE_CLASS_PHONE
        binding.mobile.editorBox.addTextChangedListener(object : TextWatcher {
            // Copies the current hint with only mobileError cleared; if no hint has been posted
            // yet, value is null and nothing happens. This editor uses mobileErrorHint, while the
            // editors below use bindErrorHint.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // clear the mobile error while typing
                viewModel.mobileErrorHint.value?.content?.let { hint ->
                    viewModel.setMobileErrorHint(hint.copy(mobileError = false))
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                // The text is pushed after every change, so the view model always holds the
                // editor's latest content when a button is clicked.
                viewModel.setMobile(s)
            }
        })
        // verify
        binding.verify.editorTitle.setText(R.string.title_verify_code)
        binding.verify.editorBox.setHint(R.string.hint_input_verify_code)
        binding.verify.editorBox.inputType = InputType.TYPE_CLASS_NUMBER
        binding.verify.editorBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Same pattern as the mobile editor, clearing only verifyError and keeping the
                // other flags as they were.
                viewModel.bindErrorHint.value?.content?.let { hint ->
                    viewModel.setBindErrorHint(hint.copy(verifyError = false))
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                viewModel.setVerifyCode(s)
            }
        })
        binding.verify.verifyCodeBtn.setText(R.string.bind_send_verify_to_mobile)
        binding.verify.verifyCodeBtn.throttleClick(200L) {
            // The keyboard is hidden before the request, so a dialog or error text shown in
            // response is not covered.
            hideSoftInput()
            viewModel.onClickGetVerifyCode()
        }
        // pwd
        binding.pwd.editorTitle.setText(R.string.title_new_pwd)
        binding.pwd.editorBox.setHint(R.string.hint_input_pwd)
        binding.pwd.editorBox.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.pwd.editorBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                viewModel.bindErrorHint.value?.content?.let { hint ->
                    viewModel.setBindErrorHint(hint.copy(pwdError = false))
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPwd(s)
            }
        })
        // confirm pwd
        binding.pwdConfirm.editorTitle.setText(R.string.title_confirm_pwd)
        binding.pwdConfirm.editorBox.setHint(R.string.hint_input_confirm_pwd)
        binding.pwdConfirm.editorBox.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Only the confirmation editor also gets an explicit password transformation method on top
        // of the password input type.
        binding.pwdConfirm.editorBox.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.pwdConfirm.editorBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                viewModel.bindErrorHint.value?.content?.let { hint ->
                    viewModel.setBindErrorHint(hint.copy(pwdConfirmError = false))
                }
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(s: Editable?) {
                viewModel.setConfirmPwd(s)
            }
        })
        // bind
        binding.bindBtn.throttleClick(200L) {
            hideSoftInput()
            viewModel.onClickBind()
        }
        // 綁定？？次等說明文字
        binding.verifyCodeHint.text = getString(R.string.bind_mobile_limit, viewModel.getVerifyCodeLimit())

    }

    /**
     * Rewrites all five error texts; a false flag writes an empty string, which clears any text
     * left from an earlier hint.
     */
    private fun setErrorHint(hint: BindErrorHint) {
        // country
        binding.countryCode.errorHint.text = if (hint.countryError) {
            getString(R.string.reminder_input_error)
        } else {
            ""
        }
        // mobile
        binding.mobile.editorErrorHint.text = if (hint.mobileError) {
            getString(R.string.reminder_mobile_error)
        } else {
            ""
        }
        // verify
        binding.verify.editorErrorHint.text = if (hint.verifyError) {
            getString(R.string.reminder_verify_error)
        } else {
            ""
        }
        // pwd
        binding.pwd.editorErrorHint.text = if (hint.pwdError) {
            getString(R.string.reminder_input_error)
        } else {
            ""
        }
        // confirm
        binding.pwdConfirm.editorErrorHint.text = if (hint.pwdConfirmError) {
            getString(R.string.hint_check_input_error)
        } else {
            ""
        }

    }

    /**
     * Touches only the country and mobile texts; the verify and password texts keep whatever the
     * last BindErrorHint set.
     */
    private fun setErrorHint(hint: MobileErrorHint) {
        // country
        binding.countryCode.errorHint.text = if (hint.countryError) {
            getString(R.string.reminder_input_error)
        } else {
            ""
        }
        // mobile
        binding.mobile.editorErrorHint.text = if (hint.mobileError) {
            getString(R.string.reminder_mobile_error)
        } else {
            ""
        }
    }

    /**
     * time is used only while disabled; e.g. ("30", false) disables the button, applies the
     * disabled colours and formats the countdown string with "30", while (any, true) restores the
     * get-code title.
     */
    private fun setVerifyCodeButton(time: String, enable: Boolean) {
        // The label lets this@button name the button receiver explicitly inside apply.
        binding.verify.verifyCodeBtn.apply button@ {
            this@button.isEnabled = enable
            backgroundTintList = colorStateList(
                if (enable) R.color.button_01_enable_background_color
                else R.color.button_01_disable_background_color
            )
            setStrokeColor(
                colorStateList(
                    if (enable) R.color.button_01_enable_stroke_color
                    else R.color.button_01_disable_text_color
                )
            )
            setTextColor(
                color(
                    if (enable) R.color.button_01_enable_text_color
                    else R.color.button_01_disable_text_color
                )
            )
            text =
                if (enable) getString(R.string.title_get_verify_code)
                else getString(R.string.title_get_verify_countdown, time)
        }
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        // Any dialog still showing is cancelled first, so at most one is open and the old
        // reference is not lost when dialog is reassigned.
        if (dialog?.isShowing == true) dialog?.cancel()

        dialog = AlertDialogBuilder(
            requireActivity(),
            bean.title,
            bean.message
        ).apply {
            // With the builder's cancelable flag off, the dialog closes only through one of its
            // buttons.
            cancelable = false
            // A negative button is added only when the bean supplies one; the positive button is
            // always added, with the bean's colour.
            bean.negButton?.let {
                setNegativeButton(it.name) { it.event.invoke() }
            }
            setPositiveButton(bean.posButton.name, bean.posButton.buttonColor) {
                bean.posButton.event()
            }
        }.create()
        dialog?.show()
    }

    private fun showCountryDialog() {
        // The chosen code is both shown in the selector text and stored in the view model, keeping
        // the two in step.
        CountryCodeDialogFragment{
            binding.countryCode.selectedText.text = it
            viewModel.setCountryCode(it)
        }.show(childFragmentManager, "CountryCodeDialog")
    }

}
