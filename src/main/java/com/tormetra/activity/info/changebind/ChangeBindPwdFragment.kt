/*
 * Runs the password-check step of the change-binding flow. It has one password field, a send
 * button, and observers that turn ChangeBindPwdViewModel events into an error label, a dialog or a
 * move to the next page. Text edits feed setPassword, and the send button calls onClickSend. A
 * successful check emits launchChangeBind, which asks the parent ChangeBindFragment to open the
 * change-binding page. The view binding and any dialog live only between onCreateView and
 * onDestroyView.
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
import com.tormetra.databinding.FragmentChangeBindPwdBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.throttleClick
import org.koin.android.ext.android.inject

class ChangeBindPwdFragment : SupportFragment() {

    private var _binding: FragmentChangeBindPwdBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: FragmentChangeBindPwdBinding
        get() = _binding!!

    /**
     * Resolved lazily through Koin on first use.
     */
    private val viewModel: ChangeBindPwdViewModel by inject()

    /**
     * Tracks the dialog on screen so a newer one can replace it and onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    private fun initObserver() {
        // Observers are tied to viewLifecycleOwner so they stop before binding is cleared; true
        // shows the not-specified message, false empties the label.
        viewModel.pwdErrorHint.observe(viewLifecycleOwner, EventObserver<Boolean> { pwdErrorHint ->
            binding.pwd.editorErrorHint.text =
                if (pwdErrorHint)
                    getString(R.string.c_password_not_specified)
                else ""
        })
        viewModel.launchChangeBind.observe(viewLifecycleOwner, EventObserver<Unit> { launchChangeBindFragment() })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver<BaseDialogBean> {
            showBasicDialog(it)
        })
    }

    private fun initView() {
        binding.pwd.editorTitle.setText(R.string.c_password)
        binding.pwd.editorBox.run {
            setHint(R.string.c_password_hint)
            // The password variation combined with the text class masks the typed characters.
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        viewModel.setPassword(s)
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // Once any hint has been published, every edit publishes false again, so
                        // the label clears as soon as the user types; before the first hint
                        // nothing is emitted.
                        viewModel.pwdErrorHint.value?.let {
                            viewModel.setPwdErrorHint(false)
                        }
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
        }
        // The keyboard is hidden before the request starts.
        binding.sendBtn.throttleClick(200L) {
            hideSoftInput()
            viewModel.onClickSend()
        }
    }

    /**
     * The safe cast makes this a no-op when the fragment is not hosted inside a
     * ChangeBindFragment.
     */
    private fun launchChangeBindFragment() {
        (parentFragment as? ChangeBindFragment)?.launchChangeBindPage()
    }

    private fun showBasicDialog(dialogBean: BaseDialogBean) {
        // Cancels a dialog that is still showing, so at most one is on screen.
        dialog?.run {
            if (isShowing) {
                cancel()
            }
        }
        val builder = AlertDialogBuilder(
            requireActivity(),
            dialogBean.title,
            dialogBean.message
        )
        // The dialog is marked non-cancelable, so closing it depends on its buttons.
        builder.cancelable = false
        // The negative button is added only when the bean supplies one; the positive button is
        // always added.
        dialogBean.negButton?.let {
            builder.setNegativeButton(it.name) {
                it.event.invoke()
            }
        }
        builder.setPositiveButton(
            dialogBean.posButton.name,
            dialogBean.posButton.buttonColor
        ) {
            dialogBean.posButton.event.invoke()
        }
        dialog = builder.create().also { it.show() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangeBindPwdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed together with the view so it does not outlive it, then the
        // binding is dropped to release the view hierarchy.
        dialog?.dismiss()
        dialog = null
        _binding = null
    }
}
