/*
 * AppPreferences subclass that holds the old, new and confirm password fields, each starting as an
 * empty string.
 */
package app.account.password

import android.content.Context
import app.base.AppPreferences

class PwdFormState(context: Context) : AppPreferences(context) {
    var oldPwd: String = ""
    var newPwd: String = ""
    var confirmPwd: String = ""
}
