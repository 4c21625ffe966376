/*
 * Shared button listener that closes the dialog whichever button was pressed.
 */
package app.info.login

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
