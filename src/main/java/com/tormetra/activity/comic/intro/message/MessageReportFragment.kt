package com.tormetra.activity.comic.intro.message

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tormetra.R

/**
 * The reasons a message can be reported for; the one picked (1 for the first) goes to [onReport]
 * with the message.
 */
class MessageReportFragment(
    private val info: MessageInfo,
    private val onReport: (Int, MessageInfo) -> Unit
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.message_report_title)
            .setItems(R.array.message_report_reasons) { _, which -> onReport(which + 1, info) }
            .create()
}
