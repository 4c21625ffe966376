/*
 * Declares what the language screen must do for its presenter: check a radio option by id and show
 * the switch dialog.
 */
package app.setting.language

import androidx.annotation.IdRes
import app.base.BaseContractView

interface LanguageView : BaseContractView {
    fun updateLanguageSelect(@IdRes configIndex: Int)
    fun onShowSwitchLangDialog(title: String, message: String)
}
