/*
 * Shared dialog button listener that closes the dialog, whichever button index is clicked.
 */
package app.changebind.pwd

import android.content.DialogInterface

object DialogDismissListener:DialogInterface.OnClickListener{
    override fun onClick(aDialogInterface: DialogInterface,aInt:Int){
        aDialogInterface.dismiss()
    }
}
