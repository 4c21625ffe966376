/*
 * Common operations any presenter can call on its screen: loading indicators, dialogs, toasts, the
 * toolbar title, app restart, clearing the record database and setting Koin properties.
 */
package app.base

import android.content.DialogInterface

interface BaseContractView {
    fun onShowLoading()
    fun onHideLoading()
    fun finishActivity()
    /**
     * Every dialog argument is nullable, including the click listener.
     */
    fun showDialog(title: String?, msg: String?, btn: String?, listener: DialogInterface.OnClickListener?)
    fun restartApplication()
    fun initView()
    fun setKoinProperty(key: String, property: Any)
    fun setToolbarTitle(text: String)
    fun clearRecordDatabase()
    fun onShowToast(msg: String, isShort: Boolean)
}
