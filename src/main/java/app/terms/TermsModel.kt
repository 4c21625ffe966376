/*
 * Preference-backed model that holds the string resource ids of the two tab titles, services first
 * and privacy second.
 */
package app.terms

import android.content.Context
import app.base.AppPreferences
import com.tormetra.R

class TermsModel(context: Context) : AppPreferences(context) {
    val tabTitles = intArrayOf(R.string.services, R.string.privacy)
}
