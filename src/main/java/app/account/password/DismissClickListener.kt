/*
 * Shared dialog button listener that only dismisses the clicked dialog.
 */
package app.account.password

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
