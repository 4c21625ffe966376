/*
 * Drives one screen of the forgot-password flow, where the user enters a country code, a mobile
 * number, a verification code and a new password twice. initView wires every input and button so
 * that each edit or tap goes to ForgetPwdMobileViewModel. initObserver listens to that view
 * model's LiveData through EventObserver and turns what it emits into error hints, the look of the
 * verification-code button, a modal dialog, or a return to login through the parent
 * ForgetPwdFragment. Both need the view binding, so they run only after onCreateView inflates it.
 * onDestroyView closes any open dialog and drops the binding.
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
import com.tormetra.activity.info.CountryCodeDialogFragment
import com.tormetra.databinding.FragmentBindMobileBinding
import com.tormetra.model.bean.BaseDialogBean
import dialogs.AlertDialogBuilder
import xb.ColorResolver
import com.tormetra.utils.EventObserver
import extensions.throttleClick
import org.koin.android.ext.android.inject

class ForgetPwdMobileFragment : SupportFragment() {
    /**
     * Resolved lazily through Koin, so the view model is first fetched when initView touches it.
     */
    private val viewModel: ForgetPwdMobileViewModel by inject()
    /**
     * Keeps the latest dialog so that showBasicDialog can cancel one still on screen and
     * onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null
    private var _binding: FragmentBindMobileBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Every observer is tied to viewLifecycleOwner, so callbacks stop once the view is destroyed
     * and never reach a null binding.
     */
    private fun initObserver() {
        // mobileErrorHint carries a MobileErrorHint, which has only country and mobile flags, so
        // the first setErrorHint overload is chosen here.
        viewModel.mobileErrorHint.observe(viewLifecycleOwner, EventObserver {
            setErrorHint(it)
        })
        // bindErrorHint carries a DirectoryArgs with all five flags, so it selects the second
        // setErrorHint overload.
        viewModel.bindErrorHint.observe(viewLifecycleOwner, EventObserver {
            setErrorHint(it)
        })
        viewModel.verifyCodeBtnState.observe(viewLifecycleOwner, EventObserver {
            // The pair's first value is the countdown text and its second tells whether the button
            // is usable.
            setVerifyCodeButton(countDownText = it.first, hasCount = it.second)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver {
            showBasicDialog(it)
        })
        // A safe cast, so the event is ignored when this fragment is not hosted inside a
        // ForgetPwdFragment.
        viewModel.backLogInPage.observe(viewLifecycleOwner, EventObserver {
            (parentFragment as? ForgetPwdFragment)?.backToLogin()
        })
    }

    private fun initView() {
        binding.countryCode.apply {
            selectorTitle.setText(R.string.info_bind_mobile_selector_country_code)
            selectedText.apply {
                setHint(R.string.info_bind_mobile_selector_country_code_hint)
                throttleClick(200L) {
                    showCountryDialog()
                }
            }
        }

        binding.mobile.apply {
            editorTitle.setText(R.string.info_bind_mobile_editor_mobile)
            editorBox.apply {
                setHint(R.string.info_bind_mobile_editor_mobile_hint)
                setInputType(InputType.TYPE_CLASS_PHONE)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        // Starting to edit the number clears only the mobile flag; copy keeps
                        // countryError as it was. If the LiveData has no value yet, the let block
                        // is skipped.
                        viewModel.mobileErrorHint.value?.peekContent()?.let {
                            viewModel.setMobileErrorHint(it.copy(mobileError = false))
                        }
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        /*Nothing*/
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        // Every change pushes the whole Editable, which may be null, to the view
                        // model, which owns the stored value and its checks.
                        viewModel.setMobile(p0)
                    }

                })
            }
        }

        binding.verify.apply {
            editorTitle.setText(R.string.info_bind_mobile_editor_verify)
            editorBox.apply {
                setHint(R.string.info_bind_mobile_editor_verify_hint)
                setInputType(InputType.TYPE_CLASS_NUMBER)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        // Clears only verifyError in the shared bindErrorHint, so flags set for
                        // the other fields stay as they are.
                        viewModel.bindErrorHint.value?.peekContent()?.let {
                            viewModel.setBindErrorHint(it.copy(verifyError = false))
                        }
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        /*Nothing*/
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        viewModel.setVerifyCode(p0)
                    }

                })
            }
            verifyCodeBtn.apply {
                setText(R.string.info_get_verify_code_button)
                throttleClick(200L) {
                    hideSoftInput()
                    // The keyboard is hidden before the request so that a dialog or hint raised by
                    // the result is not covered.
                    viewModel.onClickGetVerifyCode()
                }
            }
        }

        binding.pwd.apply {
            editorTitle.setText(R.string.info_bind_mobile_editor_pwd)
            editorBox.apply {
                setHint(R.string.info_bind_mobile_editor_pwd_hint)
                setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        // Same pattern as the verify field: typing in the password box resets
                        // pwdError and nothing else.
                        viewModel.bindErrorHint.value?.peekContent()?.let {
                            viewModel.setBindErrorHint(it.copy(pwdError = false))
                        }
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        /*Nothing*/
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        viewModel.setPwd(p0)
                    }

                })
            }
        }

        binding.pwdConfirm.apply {
            editorTitle.setText(R.string.info_password_pwd_confirm_editor_title)
            editorBox.apply {
                setHint(R.string.info_password_pwd_confirm_editor_hint)
                setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                // Unlike the pwd field, which relies on its input type alone, the confirm field
                // also sets the masking transformation explicitly.
                transformationMethod = PasswordTransformationMethod.getInstance()
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        viewModel.bindErrorHint.value?.peekContent()?.let {
                            // Resets only pwdConfirmError; a mismatch hint on this field clears as
                            // soon as the user edits it again.
                            viewModel.setBindErrorHint(it.copy(pwdConfirmError = false))
                        }
                    }

                    override fun onTextChanged(
                        p0: CharSequence?,
                        p1: Int,
                        p2: Int,
                        p3: Int
                    ) {
                        /*Nothing*/
                    }

                    override fun afterTextChanged(p0: Editable?) {
                        viewModel.setConfirmPwd(p0)
                    }

                })
            }
        }

        binding.bindBtn.apply {
            throttleClick(200L) {
                hideSoftInput()
                // One tap sends every field the view model holds; the result comes back through
                // bindErrorHint, showNormalDialog or backLogInPage.
                viewModel.onClickSend()
            }
        }

        binding.verifyCodeHint.apply {
            // Formatted once with the limit from the view model when the view is built, so a later
            // change to that limit is not shown here.
            text = getString(R.string.info_bind_mobile_verify_code_hint, viewModel.getVerifyCodeLimit())
        }
    }

    /**
     * hasCount true enables the button in yellow with the plain label and ignores countDownText.
     * For example, (“42”, false) disables it in grey and shows the count string formatted with
     * “42”.
     */
    private fun setVerifyCodeButton(countDownText: String?, hasCount: Boolean) {
        binding.verify.verifyCodeBtn.apply {
            isEnabled = hasCount
            backgroundTintList = if (hasCount) {
                ColorResolver.colorStateList(resId = R.color.bright_sun_yellow)
            } else {
                ColorResolver.colorStateList(resId = R.color.ink_blue_opacity_70)
            }
            strokeColor = if (hasCount) {
                ColorResolver.colorStateList(resId = R.color.sea_eagle)
            } else {
                ColorResolver.colorStateList(resId = R.color.black_opacity_50)
            }
            setTextColor(if (hasCount) {
                ColorResolver.color(resId = R.color.ink_blue)
            } else {
                ColorResolver.color(resId = R.color.black_opacity_50)
            })
            text = if (hasCount) {
                getString(R.string.info_verify_code_button)
            } else {
                getString(R.string.info_verify_code_button_count, countDownText)
            }
        }
    }

    /**
     * Each flag maps to its message or to an empty string, so a false flag also wipes a stale
     * hint. The verify and password hints are left untouched.
     */
    private fun setErrorHint(data: MobileErrorHint) {
        binding.countryCode.errorHint.text = if (data.countryError) {
            getString(R.string.info_bind_mobile_country_code_hint)
        } else {
            ""
        }
        binding.mobile.editorErrorHint.text = if (data.mobileError) {
            getString(R.string.info_forget_password_incorrect_mobile)
        } else {
            ""
        }
    }

    /**
     * Same mapping as the other overload, extended to the verify, password and confirm fields, so
     * every hint on the screen is rewritten at once.
     */
    private fun setErrorHint(data: DirectoryArgs) {
        binding.countryCode.errorHint.text = if (data.countryError) {
            getString(R.string.info_bind_mobile_country_code_hint)
        } else {
            ""
        }
        binding.mobile.editorErrorHint.text = if (data.mobileError) {
            getString(R.string.info_forget_password_incorrect_mobile)
        } else {
            ""
        }
        binding.verify.editorErrorHint.text = if (data.verifyError) {
            getString(R.string.info_bind_mobile_incorrect_verify_code)
        } else {
            ""
        }
        binding.pwd.editorErrorHint.text = if (data.pwdError) {
            getString(R.string.error_invalid_password)
        } else {
            ""
        }
        binding.pwdConfirm.editorErrorHint.text = if (data.pwdConfirmError) {
            getString(R.string.info_bind_mobile_different_pwd)
        } else {
            ""
        }
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        // Cancels a dialog that is still showing before the reference is replaced, so only one
        // basic dialog is on screen at a time.
        dialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
        dialog = AlertDialogBuilder(
            requireActivity(),
            bean.title,
            bean.message
        ).apply {
            // Not cancelable, so it can only be closed through one of its buttons.
            isCancelable = false
            // The negative button is optional and added only when the bean has one; the positive
            // button is always added.
            bean.negButton?.apply {
                setNegativeButton(name) { event() }
            }
            bean.posButton.apply {
                // Each button runs the event lambda carried in the bean, so the view model decides
                // what a tap does.
                setPositiveButton(name, buttonColor) { event() }
            }
        }.create()
        dialog?.show()
    }

    private fun showCountryDialog() {
        // The picker callback receives the chosen code, shows it in the selector and stores it in
        // the view model so the next submission checks it.
        CountryCodeDialogFragment {
            binding.countryCode.selectedText.text = it
            viewModel.setCountryCode(it)
        }.show(childFragmentManager, "CountryCodeDialog")
    }

    // Fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentBindMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because both steps read binding, which onCreateView has just created.
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed before the binding is cleared so the dialog does not outlive the view that
        // opened it.
        dialog?.dismiss()
        dialog = null
        // Releases the view hierarchy; any later binding access throws until the next
        // onCreateView.
        _binding = null
    }
}
