/*
 * Builds a list dialog whose item codes line up index for index with their labels. A tap only
 * records its code, and dismissal reports it, so each dismissal hands the callback the last code
 * picked, or 5 if none was.
 */
package com.tormetra.activity.comic.intro.message

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tormetra.R
import com.tormetra.activity.info.MemberModel
import org.koin.android.ext.android.inject

/**
 * The actions on a long-pressed message, answered to [onAction]: 1 reply, 2 copy, 3 delete (only
 * on one's own message), 4 report; closing the menu without one answers 5.
 */
class MessageMenuFragment(
    private val info: MessageInfo,
    private val onAction: (Int) -> Unit
) : DialogFragment() {

    private val memberModel: MemberModel by inject()

    /**
     * Starts at 5, the answer for a menu closed without a choice. An item tap overwrites it before
     * the dialog closes.
     */
    private var action = 5

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The author check runs each time the dialog is built. A non-author gets three entries, so
        // item index 2 maps to 4 (report), not 3.
        val actions = listOfNotNull(1, 2, 3.takeIf { info.userId == memberModel.getUserInfo().id }, 4)
        val names = actions.map {
            getString(when (it) {
                1 -> R.string.message_menu_reply
                2 -> R.string.message_menu_copy
                3 -> R.string.message_menu_delete
                else -> R.string.message_menu_report
            })
        }
        // Picking an item closes an AlertDialog list by itself, and that leads on to onDismiss.
        return AlertDialog.Builder(requireContext())
            .setItems(names.toTypedArray()) { _, which -> action = actions[which] }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onAction(action)
    }
}
