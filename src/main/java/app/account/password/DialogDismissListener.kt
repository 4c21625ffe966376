/*
 * Click listener that dismisses the dialog it was clicked in and does nothing else.
 */
package app.account.password

import android.content.DialogInterface

object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
