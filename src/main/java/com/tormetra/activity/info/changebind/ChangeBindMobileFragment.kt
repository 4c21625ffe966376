/*
 * Runs the change-bound-phone form, which forwards the field edits and clicks to
 * ChangeBindMobileViewModel and draws what its LiveData events send back. Error hints come as two
 * types: MobileErrorHint covers the country and mobile fields, and BindErrorHint adds the verify
 * field. Editing a field clears that field's error flag by posting the current hint again with the
 * flag off. The view model also drives the verify-code button's countdown state, basic dialogs,
 * going back to the info page and asking the parent ChangeBindFragment to update its bind tab.
 */
package com.tormetra.activity.info.changebind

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
import com.tormetra.activity.info.CountryCodeDialogFragment
import com.tormetra.activity.info.forget.MobileErrorHint
import com.tormetra.activity.info.register.BindErrorHint
import com.tormetra.databinding.FragmentChangeBindMobileBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.color
import extensions.colorStateList
import extensions.setDebouncedClickListener
import org.koin.android.ext.android.getKoin

/**
 * The change-bind page of a new phone: country code, number and the code sent to it.
 */
class ChangeBindMobileFragment : SupportFragment() {

    private var _binding: FragmentChangeBindMobileBinding? = null

    private val binding get() = _binding!!

    /**
     * Taken from Koin on first use, not from a ViewModelProvider.
     */
    private val viewModel by lazy {
        getKoin().get<ChangeBindMobileViewModel>()
    }

    /**
     * Kept so a new dialog can close the open one, and so onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    private fun initObserver() {
        viewModel.mobileErrorHint.observe(viewLifecycleOwner, EventObserver { hint ->
            setErrorHint(hint)
        })
        viewModel.bindErrorHint.observe(viewLifecycleOwner, EventObserver { hint ->
            setErrorHint(hint)
        })
        // The pair holds the countdown text and whether the button is enabled.
        viewModel.verifyCodeBtnState.observe(viewLifecycleOwner, EventObserver { state ->
            setVerifyCodeButton(state.first, state.second)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver { data ->
            showBasicDialog(data)
        })
        viewModel.backInfoPage.observe(viewLifecycleOwner, EventObserver {
            _mActivity.onBackPressed()
        })
        // If the parent is not a ChangeBindFragment, nothing happens.
        viewModel.updateBindTab.observe(viewLifecycleOwner, EventObserver {
            (parentFragment as? ChangeBindFragment)?.updateBindTab()
        })
    }

    private fun initView() {
        binding.countryCode.apply {
            selectorTitle.setText(R.string.title_country_code)
            selectedText.setHint(R.string.hint_select_country_code_dialog)
            selectedText.setDebouncedClickListener(200L) { showCountryDialog() }
        }
        binding.mobile.apply {
            editorTitle.setText(R.string.title_mobile)
            editorBox.apply {
                setHint(R.string.hint_input_mobile)
                inputType = InputType.TYPE_CLASS_PHONE
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setMobile(s)
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // Only runs once a hint has been posted, and only clears the mobile flag
                        // of the mobile hint.
                        viewModel.mobileErrorHint.value?.content?.let {
                            viewModel.setMobileErrorHint(it.copy(mobileError = false))
                        }
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
        }
        binding.verify.apply {
            editorTitle.setText(R.string.title_verify_code)
            editorBox.apply {
                setHint(R.string.hint_input_verify_code)
                inputType = InputType.TYPE_CLASS_NUMBER
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setVerifyCode(s)
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // Clears just the verify flag of the last bind hint and keeps its other
                        // flags as they were.
                        viewModel.bindErrorHint.value?.content?.let {
                            viewModel.setBindErrorHint(it.copy(verifyError = false))
                        }
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
            verifyCodeBtn.apply {
                setText(R.string.get_verify_code)
                // Clicks within 200 ms of the last one are dropped, so one tap sends one request.
                setDebouncedClickListener(200L) {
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
            // The limit comes from the view model and is shown in the hint text below the field.
            verifyCodeHint.text = getString(R.string.verify_code_hint, viewModel.getVerifyCodeLimit())
        }
    }

    /**
     * An empty string clears a field's hint; a true flag shows the matching reminder.
     */
    private fun setErrorHint(hint: MobileErrorHint) {
        binding.countryCode.errorHint.text = if (hint.countryError) getString(R.string.reminder_input_error) else ""
        binding.mobile.editorErrorHint.text = if (hint.mobileError) getString(R.string.reminder_mobile_error) else ""
    }

    /**
     * The bind hint also carries the country and mobile flags, so those fields update as well.
     */
    private fun setErrorHint(hint: BindErrorHint) {
        setErrorHint(MobileErrorHint(hint.countryError, hint.mobileError))
        binding.verify.editorErrorHint.text = if (hint.verifyError) getString(R.string.reminder_verify_error) else ""
    }

    /**
     * Enabled shows the send text in green; disabled shows the resend text with the countdown in
     * gray.
     */
    private fun setVerifyCodeButton(times: String, buttonEnabled: Boolean) {
        binding.verify.verifyCodeBtn.apply {
            isEnabled = buttonEnabled
            backgroundTintList = colorStateList(if (buttonEnabled) R.color.theme_green else R.color.theme_gray_l)
            setStrokeColor(colorStateList(if (buttonEnabled) R.color.theme_yellow else R.color.theme_background))
            setTextColor(color(if (buttonEnabled) R.color.theme_green_font else R.color.theme_background))
            text = if (buttonEnabled) getString(R.string.send_verify_code)
            else getString(R.string.resend_verify_code, times)
        }
    }

    private fun showBasicDialog(data: BaseDialogBean) {
        // Cancels an open dialog first, so only one dialog shows at a time.
        dialog?.apply {
            if (isShowing) cancel()
        }
        dialog = AlertDialogBuilder(requireActivity(), data.title, data.message).apply {
            // With cancelable off, only the dialog's buttons close it.
            cancelable = false
            // The negative button is optional; without one, only the positive button shows.
            data.negButton?.let {
                setNegativeButton(it.name) { it.event.invoke() }
            }
            setPositiveButton(data.posButton.name, data.posButton.buttonColor) {
                data.posButton.event.invoke()
            }
        }.create()
        dialog?.show()
    }

    private fun showCountryDialog() {
        CountryCodeDialogFragment {
            // The picked code is shown in the field and stored in the view model together.
            binding.countryCode.selectedText.text = it
            viewModel.setCountryCode(it)
        }.show(childFragmentManager, "CountryCodeDialog")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeBindMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs first, so the button state held by the view model replaces the default
        // text it sets.
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed with the view so the dialog does not stay on screen after the page is gone.
        dialog?.dismiss()
        dialog = null
        _binding = null
    }
}
