/*
 * Lets the member change their password. Each of the three password fields sends every edit to its
 * own ChangePwdViewModel setter, so the view model holds all three values when send is pressed.
 * The view model answers through three streams: which fields show an error hint, a dialog to show,
 * and a signal to leave the page. The current dialog is kept in a field so that a new one replaces
 * it and destroying the view dismisses it.
 */
package com.tormetra.activity.info.pwd

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentChangePwdBinding
import com.tormetra.databinding.ItemEditorBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.throttleClick
import org.koin.android.ext.android.inject
import state.ErrorHintState

/**
 * Changes the member's password: the current one, the new one and its confirmation.
 */
class ChangePwdFragment : SwipeBackFragment() {

    private var _binding: FragmentChangePwdBinding? = null
    /**
     * Non-null access to _binding; it throws if used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private val viewModel: ChangePwdViewModel by inject()

    private var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChangePwdBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    private fun initObserver() {
        // Each error state sets all three hints at once through setErrorHint.
        viewModel.errorHint.observe(viewLifecycleOwner, EventObserver(::setErrorHint))
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver(::showBasicDialog))
        // The view model's signal to leave closes this page the same way the toolbar's back button
        // does.
        viewModel.backInfoPage.observe(viewLifecycleOwner, EventObserver { _mActivity.onBackPressed() })
    }

    private fun initView() = with(binding) {
        toolbar.toolbarTitle.setText(R.string.change_password)
        toolbar.btnBack.throttleClick(200L) { _mActivity.onBackPressed() }
        // The current, new and confirmation fields each push their text to a separate setter.
        pwd.setEditor(R.string.setting_text_old_password, R.string.hint_input_pwd, viewModel::setPwd)
        newPwd.setEditor(R.string.title_new_pwd, R.string.alert_input_pwd_rule, viewModel::setNewPwd)
        pwdConfirm.setEditor(R.string.title_confirm_pwd, R.string.hint_input_confirm_pwd, viewModel::setConfirmPwd)
        sendBtn.throttleClick(200L) {
            // The keyboard is closed before the request, so it is out of the way when the hints or
            // a dialog appear.
            hideSoftInput()
            viewModel.onClickSend()
        }
    }

    private fun ItemEditorBinding.setEditor(title: Int, hint: Int, onChanged: (Editable?) -> Unit) {
        editorTitle.setText(title)
        editorBox.setHint(hint)
        // The password variation masks the typed characters, and Android applies a variation only
        // together with its class, which is why TYPE_CLASS_TEXT is OR-ed in.
        editorBox.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editorBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only afterTextChanged passes text on, once per edit and with the whole field
            // content.
            override fun afterTextChanged(s: Editable?) = onChanged(s)
        })
    }

    private fun setErrorHint(hint: ErrorHintState) = with(binding) {
        // Every hint is either set or cleared on each state, so a corrected field loses its old
        // message. For example, isErrorPwd false and isErrorNewPwd true empties the first hint and
        // shows the password rule under the new password.
        pwd.editorErrorHint.text = if (hint.isErrorPwd) getString(R.string.pl_enter_pwd) else ""
        newPwd.editorErrorHint.text = if (hint.isErrorNewPwd) getString(R.string.alert_input_pwd_rule) else ""
        pwdConfirm.editorErrorHint.text = if (hint.isErrorPwdConfirm) getString(R.string.alert_input_pwd_confirm_not_match) else ""
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        // Any dialog still open is cancelled first, so only one dialog is on screen at a time.
        if (dialog?.isShowing == true) dialog?.cancel()
        dialog = AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            // Back and outside taps do not close the dialog, so it closes only through a button,
            // which runs that button's event.
            cancelable = false
            // A negative button is added only when the bean has one; the positive button is always
            // added.
            bean.negButton?.let { setNegativeButton(it.name) { it.event.invoke() } }
            setPositiveButton(bean.posButton.name, bean.posButton.buttonColor) { bean.posButton.event.invoke() }
        }.create()
        dialog?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the dialog does not stay attached to a window whose views are gone.
        dialog?.dismiss()
        dialog = null
        _binding = null
    }
}
