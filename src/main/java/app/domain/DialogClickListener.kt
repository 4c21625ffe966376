/*
 * On any dialog button, retries only the startup steps whose state flags are still false (config
 * load, login check, advert sync), then dismisses the dialog.
 */
package app.domain

import android.content.DialogInterface

class DialogClickListener(private val owner: HomePresenter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (!owner.state.isConfigLoaded) {
            owner.loadConfig()
        }
        if (!owner.state.isUserChecked) {
            owner.checkLogin()
        }
        if (!owner.state.isSynced) {
            owner.addJob(AdvertFetchTask(owner))
        }
        dialog.dismiss()
    }
}
