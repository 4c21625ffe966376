/*
 * Holds the flow's fixed source tag and the country code and mobile entered so far.
 */
package forgetpwd

import android.content.Context
import app.base.AppPreferences

class ForgetPwdModel(context: Context) : AppPreferences(context) {

    val source = "forgetPw"

    var countryCode = ""

    var mobile = ""
}
