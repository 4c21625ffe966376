/*
 * Holds login input: mobile, password and country code, on top of AppPreferences.
 */
package app.info.login

import android.content.Context
import app.base.AppPreferences

class LoginModel(context: Context) : AppPreferences(context)
{
	var password = ""
	var mobile = ""
	var countryCode = ""
}
