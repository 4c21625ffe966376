/*
 * Stores the web screen's URL, which the presenter overwrites and reads.
 */
package app.web

import android.content.Context
import app.base.AppPreferences

class WebViewModel(context: Context) : AppPreferences(context) {
    var url: String = ""
}
