/*
 * Holds a title, a message and the settings of up to two buttons, and turns them into an appcompat
 * AlertDialog around the DialogBasicBinding layout when create or build runs. Every setter alias
 * ends in setNegativeButton or setPositiveButton, so state goes into the negative and positive
 * fields, and no view is touched until create reads them. Settings changed after create do not
 * reach a dialog that has already been built.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.tormetra.databinding.DialogBasicBinding

/**
 * The app's basic dialog: a title, a message and up to two buttons (left negative, right
 * positive). A button runs its action and closes the dialog.
 */
class AlertDialogBuilder(val context: Context, private val title: String?, private val confirm: String?) {

    /**
     * The JvmName renames the setter on the JVM, because the property setter and
     * setCancelable(Boolean) below would both compile to setCancelable(boolean) and clash. The
     * same holds for isCancelable, whose setter is also named setCancelable, and for
     * canceledOnTouchOutside against its function.
     */
    @set:JvmName("putCancelable")
    var cancelable = true
    @set:JvmName("putIsCancelable")
    var isCancelable: Boolean
        get() = cancelable
        set(value) { cancelable = value }
    @set:JvmName("putCanceledOnTouchOutside")
    var canceledOnTouchOutside = true

    /** Whether a button closes the dialog before its action runs. */
    var autoDismiss = true

    /** The dialog [create] made last. */
    var alertDialog: AlertDialog? = null

    /**
     * Null until a negative setter runs; create then hides the left button.
     */
    private var negative: Pair<String, (() -> Unit)?>? = null
    /**
     * Text, optional colour resource and action for the right button; null hides it.
     */
    private var positive: Triple<String, Int?, (() -> Unit)?>? = null

    fun setCancelable(cancelable: Boolean) { this.cancelable = cancelable }

    fun setCanceledOnTouchOutside(cancel: Boolean) { canceledOnTouchOutside = cancel }

    fun setNegativeButton(text: String, onClick: (() -> Unit)? = null) { negative = text to onClick }

    /**
     * The resource is read through context.getString at once, so an id that is not a string throws
     * here, not in create.
     */
    fun setNegativeButton(textRes: Int, onClick: (() -> Unit)? = null) = setNegativeButton(context.getString(textRes), onClick)

    /** [color] is a colour resource for the button. */
    fun setPositiveButton(text: String, color: Int? = null, onClick: (() -> Unit)? = null) { positive = Triple(text, color, onClick) }

    fun setPositiveButton(text: String, onClick: (() -> Unit)?) = setPositiveButton(text, null, onClick)

    fun setPositiveButton(textRes: Int, color: Int? = null, onClick: (() -> Unit)? = null) =
        setPositiveButton(context.getString(textRes), color, onClick)

    fun setPositiveButton(textRes: Int, onClick: (() -> Unit)?) = setPositiveButton(context.getString(textRes), null, onClick)

    /** The basic dialog has two buttons: a neutral one takes the left place. */
    fun setNeutralButton(text: String, onClick: (() -> Unit)? = null) = setNegativeButton(text, onClick)

    fun setNegativeButtonRes(textRes: Int, onClick: (() -> Unit)? = null) = setNegativeButton(textRes, onClick)
    fun setPositiveButtonRes(textRes: Int, color: Int? = null, onClick: (() -> Unit)? = null) = setPositiveButton(textRes, color, onClick)
    fun setNegButton(text: String, onClick: (() -> Unit)? = null) = setNegativeButton(text, onClick)
    fun setPosButton(text: String, color: Int? = null, onClick: (() -> Unit)? = null) = setPositiveButton(text, color, onClick)
    fun negativeButton(text: String, onClick: (() -> Unit)? = null) = setNegativeButton(text, onClick)
    fun negativeButton(textRes: Int, onClick: (() -> Unit)? = null) = setNegativeButton(textRes, onClick)
    fun positiveButton(text: String, color: Int? = null, onClick: (() -> Unit)? = null) = setPositiveButton(text, color, onClick)
    fun positiveButton(textRes: Int, color: Int? = null, onClick: (() -> Unit)? = null) = setPositiveButton(textRes, color, onClick)
    fun positiveButton(textRes: Int, onClick: (() -> Unit)?) = setPositiveButton(textRes, null, onClick)
    fun onCancel(textRes: Int, onClick: (() -> Unit)? = null) = setNegativeButton(textRes, onClick)
    fun onConfirm(textRes: Int, onClick: (() -> Unit)? = null) = setPositiveButton(textRes, null, onClick)
    fun setButton(textRes: Int, onClick: (() -> Unit)? = null) = setPositiveButton(textRes, null, onClick)

    /**
     * Each call inflates a fresh layout and dialog and replaces alertDialog; the button state is
     * read now, so calling a setter after create changes only the next dialog.
     */
    fun create(): AlertDialog {
        val binding = DialogBasicBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context).setView(binding.root).setCancelable(cancelable).create()
        alertDialog = dialog
        // Outside touches cancel only if the dialog is cancelable at all: with cancelable false
        // and canceledOnTouchOutside true, the result is false.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside)
        binding.dialogTitle.text = title
        binding.dialogMessage.text = confirm
        binding.dialogLeftBtn.visibility = if (negative == null) View.GONE else View.VISIBLE
        negative?.let { (text, onClick) ->
            binding.dialogLeftBtn.text = text
            // With autoDismiss the dialog closes before the action runs; with it false the dialog
            // stays open, and the action must close it, for example through alertDialog.
            binding.dialogLeftBtn.setOnClickListener { if (autoDismiss) dialog.dismiss(); onClick?.invoke() }
        }
        binding.dialogRightBtn.visibility = if (positive == null) View.GONE else View.VISIBLE
        positive?.let { (text, color, onClick) ->
            binding.dialogRightBtn.text = text
            // Tints the button from a colour resource; without one, the layout's own background
            // stays.
            color?.let { binding.dialogRightBtn.backgroundTintList = ContextCompat.getColorStateList(context, it) }
            binding.dialogRightBtn.setOnClickListener { if (autoDismiss) dialog.dismiss(); onClick?.invoke() }
        }
        return dialog
    }

    fun build(): AlertDialog = create()
}
