/*
 * Preference-backed model for the header list tab presenter, adding nothing to AppPreferences.
 */
package app.main.headertab

import android.content.Context
import app.base.AppPreferences

class HeaderListTabModel(context: Context) : AppPreferences(context) {

}
