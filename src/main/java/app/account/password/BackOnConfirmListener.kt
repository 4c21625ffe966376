/*
 * Closes the clicked dialog, then calls backInfo on the view reached three holders up.
 */
package app.account.password

import android.content.DialogInterface

internal class BackOnConfirmListener(val holder: BindHintConsumer) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        holder.holder.holder.mView.backInfo()
    }
}
