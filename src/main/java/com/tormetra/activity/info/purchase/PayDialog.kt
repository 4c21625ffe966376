/*
 * Shows a full-screen, non-cancelable payment dialog whose icon, title, message and buttons all
 * come from a PayState. The Pay state offers cancel and start-buy buttons, and every other state
 * shows a single confirm button. Positive and confirm clicks run the matching constructor callback
 * and then dismiss, while cancel only dismisses. The binding exists only between onCreateView and
 * onDestroyView, and onViewCreated fills it from payState.
 */
package com.tormetra.activity.info.purchase

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.tormetra.R
import com.tormetra.databinding.DialogPayBinding

class PayDialog(
    private val payState: PayState,
    private val onClickPositiveButton: () -> Unit,
    private val onClickConfirmButton: () -> Unit,
) : DialogFragment() {

    private var _viewBinding: DialogPayBinding? = null
    private val viewBinding get() = _viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = DialogPayBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onStart() {
        super.onStart()
        // A match-parent window with a transparent background lets the inflated layout supply all
        // visible framing across the whole screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps no longer close the dialog, so it ends only through one of
        // the button handlers.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.run {
            ivDialogStateIcon.setImageResource(payState.iconRes)
            tvDialogTitle.setText(payState.titleRes)
            // The when is exhaustive over all six PayState subclasses, so adding a subclass
            // requires a new branch here.
            when (payState) {
                is PayState.Pay -> {
                    // The price string fills the message_buy format; for Pay("30") the message is
                    // that template formatted with "30".
                    tvDialogMessage.text = getString(payState.messageRes, payState.price)
                    btnDialogNegative.apply {
                        setText(R.string.cancel)
                        setOnClickListener(::handleCancelClick)
                        // Only the buttons a state uses are set visible; the others keep whatever
                        // visibility the layout gives them.
                        visibility = View.VISIBLE
                    }
                    btnDialogPositive.apply {
                        setText(R.string.start_buy)
                        setOnClickListener(::handlePositiveClick)
                        visibility = View.VISIBLE
                    }
                }
                is PayState.PayError, PayState.PayStateVerifying, PayState.PayStateWaiting, PayState.PayStateProcessing, PayState.PayStateCompleted -> {
                    // These states have no format arguments, so the message resource is set
                    // directly; for PayError it is the msgRes passed in.
                    tvDialogMessage.setText(payState.messageRes)
                    btnDialogConfirm.apply {
                        setText(R.string.confirm)
                        setOnClickListener(::handleConfirmClick)
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun handlePositiveClick(view: View) {
        // The callback runs before dismiss, while the dialog is still showing.
        onClickPositiveButton()
        dialog?.dismiss()
    }

    private fun handleConfirmClick(view: View) {
        onClickConfirmButton()
        dialog?.dismiss()
    }

    private fun handleCancelClick(view: View) {
        dialog?.dismiss()
    }

    /**
     * Each state fixes the drawable, title and message resource IDs the dialog shows; only Pay and
     * PayError carry data, and the rest are singletons.
     */
    sealed class PayState(val iconRes: Int, val titleRes: Int, val messageRes: Int) {
        data class Pay(val price: String) : PayState(R.drawable.ic_dialog_buy, R.string.title_buy_info, R.string.message_buy)
        data class PayError(@StringRes val msgRes: Int) : PayState(R.drawable.ic_dialog_failed, R.string.error, msgRes)

        object PayStateVerifying : PayState(R.drawable.ic_dialog_failed, R.string.pay_title_verifying, R.string.pay_verifying)
        object PayStateWaiting : PayState(R.drawable.ic_dialog_failed, R.string.pay_title_waiting, R.string.pay_waiting)
        object PayStateProcessing : PayState(R.drawable.ic_dialog_failed, R.string.pay_title_processing, R.string.pay_processing)
        object PayStateCompleted : PayState(R.drawable.ic_dialog_buy, R.string.success, R.string.pay_completed)
    }
}
