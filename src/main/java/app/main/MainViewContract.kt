/*
 * View side of MainPresenterContract: it opens the purchase screen, a browser or a share intent,
 * and shows the announcement and share-update dialogs.
 */
package app.main

import androidx.appcompat.app.AlertDialog

import app.base.BaseContractView

import com.tormetra.model.bean.DialogBean

interface MainViewContract : BaseContractView {
    fun launchPurchaseView()
    fun openBrowser(url: String)
    fun intentShare(title: String, intro: String?, urls: List<String>)
    fun showAnnounceDialog(dialogBean: DialogBean): AlertDialog
    fun showShareUpdateDialog(text: String)
}
