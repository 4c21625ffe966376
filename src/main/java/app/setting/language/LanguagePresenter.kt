/*
 * Declares the language screen's presenter, which receives the id of the radio option the user
 * picked.
 */
package app.setting.language

import androidx.annotation.IdRes
import app.base.ViewLifecycle

interface LanguagePresenter : ViewLifecycle<LanguageView> {
    fun onLanguageClick(@IdRes id: Int)
}
