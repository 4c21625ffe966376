/*
 * Builds an appcompat AlertDialog from the ViewUpdateVipBinding layout, plus an optional note line
 * and a row of three buttons made once in the constructor. Setters only record state: text and
 * visibility go onto the buttons, actions into fields and a map, and create assembles the views,
 * wires the click listeners and returns the dialog. Because the buttons outlive a single create,
 * each call detaches them from their previous row before adding them to a new one.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.tormetra.databinding.ViewUpdateVipBinding

/**
 * The membership dialog: a title, a message and the upgrade button, over a row of up to three
 * buttons (left, middle, right). A button runs its action and, with [buttonClickDismiss] or
 * [autoDismiss], closes the dialog.
 */
class UpgradeDialogBuilder(activity: Context, private val title: String?, private val message: String?) {

    /**
     * Made once; create calls setView on it each time, so the view from the latest create is the
     * one used.
     */
    val builder: AlertDialog.Builder = AlertDialog.Builder(activity)

    var cancelable = true
    var closeVisible = false
    var showCloseButton: Boolean
        get() = closeVisible
        set(value) { closeVisible = value }
    var showUpgradeButton = true
    var autoDismiss = true
    var buttonClickDismiss = true

    /**
     * Hidden until a setter binds them; GONE buttons take no room in the row.
     */
    val leftButton = Button(activity).apply { visibility = View.GONE }
    val middleButton = Button(activity).apply { visibility = View.GONE }
    val rightButton = Button(activity).apply { visibility = View.GONE }

    /**
     * Keys are the three button objects, so binding a button again replaces its earlier action.
     */
    private val actions = HashMap<Button, (() -> Unit)?>()
    private var purchaseAction: (() -> Unit)? = null
    private var closeAction: (() -> Unit)? = null

    /** Shows [button] in the row; a tap runs [action]. */
    fun bindButton(button: Button, action: (() -> Unit)?) {
        button.visibility = View.VISIBLE
        actions[button] = action
    }

    private fun bind(button: Button, text: String, action: (() -> Unit)?) {
        button.text = text
        bindButton(button, action)
    }

    fun setLeftButton(text: String, action: (() -> Unit)? = null) = bind(leftButton, text, action)
    fun setRightButton(text: String, action: (() -> Unit)? = null) = bind(rightButton, text, action)
    fun setMiddleButton(text: String, action: (() -> Unit)? = null) = bind(middleButton, text, action)
    fun setNeuButton(text: String, action: (() -> Unit)? = null) = setMiddleButton(text, action)
    fun setNegButton(text: String, action: (() -> Unit)? = null) = setLeftButton(text, action)
    fun setNegativeButton(text: String, action: (() -> Unit)? = null) = setLeftButton(text, action)
    fun setNeutralButton(text: String, action: (() -> Unit)? = null) = setMiddleButton(text, action)
    fun leftButton(text: String, action: (() -> Unit)? = null) = setLeftButton(text, action)
    fun rightButton(text: String, action: (() -> Unit)? = null) = setRightButton(text, action)
    fun btnNegative(text: String, action: (() -> Unit)? = null) = setLeftButton(text, action)

    fun setPositiveButton(text: String, color: Int? = null, action: (() -> Unit)? = null) {
        // The tint is set on the button now, not in create, so a later setRightButton keeps it.
        color?.let { rightButton.backgroundTintList = ContextCompat.getColorStateList(builder.context, it) }
        setRightButton(text, action)
    }

    /** The upgrade button's action. */
    fun setOnPurchaseClick(action: () -> Unit) { purchaseAction = action }
    fun setPosButton(action: () -> Unit) = setOnPurchaseClick(action)
    fun setUpgradeAction(action: () -> Unit) = setOnPurchaseClick(action)
    fun setDefaultAction(action: () -> Unit) = setOnPurchaseClick(action)
    fun setOnConfirm(action: () -> Unit) = setOnPurchaseClick(action)
    fun setOnUpgradeClick(action: () -> Unit) = setOnPurchaseClick(action)

    private var note: Pair<String, Int?>? = null

    /** A line under the message; [color] is a colour resource for it. */
    fun setMessage(text: String, color: Int? = null) { note = text to color }

    /** What closing the dialog (back or outside) also does. */
    fun setCloseAction(action: () -> Unit) { closeAction = action }

    fun create(): AlertDialog {
        val context = builder.context
        val vip = ViewUpdateVipBinding.inflate(LayoutInflater.from(context))
        vip.dialogTitle.text = title
        vip.dialogMsg.text = message
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            listOf(leftButton, middleButton, rightButton).forEach {
                (it.parent as? LinearLayout)?.removeView(it)
                // Width 0 with weight 1 splits the row evenly among the visible buttons: with two
                // shown, each takes half.
                addView(it, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(vip.root)
            note?.let { (text, color) ->
                addView(TextView(context).apply {
                    this.text = text
                    color?.let { setTextColor(ContextCompat.getColor(context, it)) }
                })
            }
            addView(row)
        }
        // Back and outside touches cancel when either flag is set: cancelable false with
        // closeVisible true still allows it.
        val dialog = builder.setView(content).setCancelable(cancelable || closeVisible).create()
        // Runs on cancel only; a button's dismiss is not a cancel, so closeAction does not fire on
        // taps.
        closeAction?.let { action -> dialog.setOnCancelListener { action() } }
        // The upgrade button shows only when an action was set and showUpgradeButton is true.
        vip.btnUpdateVip.visibility = if (purchaseAction == null || !showUpgradeButton) View.GONE else View.VISIBLE
        vip.btnUpdateVip.setOnClickListener {
            if (autoDismiss) dialog.dismiss()
            purchaseAction?.invoke()
        }
        actions.forEach { (button, action) ->
            button.setOnClickListener {
                // Row buttons close the dialog when either flag is true, while the upgrade button
                // follows autoDismiss alone: with autoDismiss false and buttonClickDismiss true, a
                // row tap closes the dialog and an upgrade tap does not.
                if (buttonClickDismiss || autoDismiss) dialog.dismiss()
                action?.invoke()
            }
        }
        return dialog
    }

    fun build(): AlertDialog = create()
}
