/*
 * Base preferences holder that keeps the stored app language, read through PreferenceDelegate
 * under the key pref_app_lang.
 */
package app.base

import android.content.Context
import app.di.PreferenceDelegate

open class AppPreferences(val context: Context) {
    private val lang: String by PreferenceDelegate("pref_app_lang", "", context, "17memie")
}
