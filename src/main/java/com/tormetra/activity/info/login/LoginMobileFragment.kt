/*
 * Runs the mobile-number login screen: it reads the country code, mobile number and password into
 * LoginMobileViewModel and shows what the view model sends back. Edits and clicks go to the view
 * model's setters and onClickMobileLogin. Results return through LiveData events that this
 * fragment observes: error flags, dialogs, a float-button reset, and requests to leave or restart
 * the app. The binding and the open dialog exist only between onCreateView and onDestroyView, and
 * the observers are bound to the view lifecycle so they stop at the same point.
 */
package com.tormetra.activity.info.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import args.BundleData
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.info.CountryCodeDialogFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.splash.SplashActivity
import com.tormetra.databinding.FragmentLoginMobileBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.throttleClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginMobileFragment : SupportFragment() {

    private val viewModel: LoginMobileViewModel by viewModel()
    private var _binding: FragmentLoginMobileBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!
    /**
     * Kept so a new dialog can cancel the one still on screen, and so onDestroyView can close it.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the dialog before the view goes away, so it does not stay attached to the
        // departing view.
        dialog?.dismiss()
        dialog = null
        _binding = null
    }

    private fun initObserver() {
        // Each observer uses viewLifecycleOwner, not the fragment, so no callback can touch the
        // binding after onDestroyView sets it to null.
        viewModel.mobileErrorHint.observe(viewLifecycleOwner, EventObserver { errorHint ->
            setErrorHint(errorHint)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver { bean ->
            showBasicDialog(bean)
        })
        viewModel.backInfoPage.observe(viewLifecycleOwner, EventObserver {
            backInfoFragment()
        })
        viewModel.resetFlotButton.observe(viewLifecycleOwner, EventObserver {
            resetFloatButton()
        })
        // After a token reset (a failed reload of the member's data), the app starts again.
        viewModel.restartAppEvent.observe(viewLifecycleOwner, EventObserver {
            restartApp()
        })
    }

    private fun initView() {
        // country code view
        binding.countryCode.apply {
            selectorTitle.setText(R.string.login_text_api_country_code)
            selectedText.apply {
                setHint(R.string.login_text_api_mobile_hint)
                throttleClick(200L) { showCountryDialog() }
            }
        }

        // mobile number editor view
        binding.mobile.apply {
            editorTitle.setText(R.string.login_text_api_mobile_number)
            editorBox.apply {
                setHint(R.string.global_text_input)
                inputType = InputType.TYPE_CLASS_PHONE
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // Clears only the mobile flag and copies the other two from the last
                        // posted hint. The copy goes back through mobileErrorHint to setErrorHint,
                        // which blanks the mobile error text. Nothing happens if no hint has been
                        // posted yet.
                        viewModel.mobileErrorHint.value?.content?.let { errorHint ->
                            viewModel.setMobileErrorHint(
                                LoginErrorHint(
                                    countryCodeError = errorHint.countryCodeError,
                                    mobileError = false,
                                    pwdError = errorHint.pwdError
                                )
                            )
                        }
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Passes the whole current text on each change. A null Editable leaves the
                        // view model's stored mobile unchanged.
                        viewModel.setMobile(s)
                    }

                })
            }
        }

        // password editor view
        binding.pwd.apply {
            editorTitle.setText(R.string.login_text_api_password)
            editorBox.apply {
                setHint(R.string.login_hint_pwd)
                // Combining the text class with the password variation masks the typed characters.
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // Mirrors the mobile watcher, but clears only pwdError and keeps the
                        // country-code and mobile flags.
                        viewModel.mobileErrorHint.value?.content?.let { errorHint ->
                            viewModel.setMobileErrorHint(
                                LoginErrorHint(
                                    countryCodeError = errorHint.countryCodeError,
                                    mobileError = errorHint.mobileError,
                                    pwdError = false
                                )
                            )
                        }
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setPwd(s)
                    }

                })
            }
        }

        // forget password button
        binding.forgetPwdBtn.apply {
            setText(R.string.login_btn_forget_pwd)
            throttleClick(200L) {
                val fragment = parentFragment
                // The click does something only when this fragment is nested inside a
                // LoginFragment. Under any other parent it does nothing.
                if (fragment != null && fragment is LoginFragment) {
                    fragment.launchForgetPwdFragment()
                }
            }
        }

        // login button
        binding.loginBtn.apply {
            setText(R.string.login_btn_login)
            throttleClick(200L) {
                // The keyboard is hidden first. The view model then either posts error flags or
                // starts the login request.
                hideSoftInput()
                viewModel.onClickMobileLogin()
            }
        }
    }

    private fun setErrorHint(errorHint: LoginErrorHint) {
        // show country code error hint
        binding.countryCode.errorHint.text = if (errorHint.countryCodeError) getString(R.string.login_error_api_country_code) else String()

        // show mobile number error hint
        binding.mobile.editorErrorHint.text = if (errorHint.mobileError) getString(R.string.login_error_api_mobile) else String()

        // show password error hint
        binding.pwd.editorErrorHint.text = if (errorHint.pwdError) getString(R.string.error_invalid_password) else String()
    }

    private fun showCountryDialog() {
        // With no host activity, no dialog is shown.
        activity?.let {
            // The chosen code is written to the selector text and to the view model. The view
            // model then recomputes only the country-code error flag.
            CountryCodeDialogFragment { code ->
                binding.countryCode.selectedText.text = code
                viewModel.setCountryCode(code)
            }.show(childFragmentManager, "CountryCodeDialog")
        } ?: return
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        // cancel old dialog
        dialog?.let { if (it.isShowing) it.cancel() }

        // create and show dialog
        dialog = AlertDialogBuilder(
            context = requireActivity(),
            title = bean.title,
            confirm = bean.message
        ).apply {
            // Not cancelable, so only the buttons close it, and each button runs the event that
            // came with the bean.
            this.cancelable = false
            // The negative button is optional and is added only when the bean has one. The
            // positive button is always added.
            bean.negButton?.let { btn ->
                setNegButton(btn.name) {
                    btn.event.invoke()
                }
            }
            setPosButton(bean.posButton.name, bean.posButton.buttonColor) {
                bean.posButton.event.invoke()
            }
        }.create().apply { show() }
    }

    // reset float button
    private fun resetFloatButton() {
        (requireActivity() as? MainActivity)?.setFloatButton()
    }

    private fun restartApp() {
        val activity = requireActivity()
        // Finishes the current activity, then starts SplashActivity as the root of a new task.
        // Android requires FLAG_ACTIVITY_NEW_TASK for FLAG_ACTIVITY_CLEAR_TASK to take effect, so
        // both flags are set.
        activity.finish()
        startActivity(Intent(activity, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    // return back info fragment
    private fun backInfoFragment() {
        (requireActivity() as? MainActivity)?.let { mainActivity ->
            mainActivity.finish()
            // Runs only when the host is a MainActivity. It finishes that activity and starts a
            // new MainActivity, passing BundleData(4) under the "ARGS_BUNDLE_DATA" key.
            val intent = Intent(requireContext(), MainActivity::class.java).apply {
                putExtra("ARGS_BUNDLE_DATA", BundleData(4))
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
        }
    }
}
