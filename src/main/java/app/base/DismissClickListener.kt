package app.base

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        dialog.dismiss()
    }
}
