/*
 * Dismisses the hint dialog on click, then queues a UserInfoLoader job on the view model only when
 * its action is "binding" or "forgetPw".
 */
package app.account.password

import android.content.DialogInterface

class ActionDialogListener(private val owner: BindHintConsumer2) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        owner.owner.let {
            when (it.args.action) {
                "binding", "forgetPw" -> it.addJob(UserInfoLoader(it))
            }
        }
    }
}
