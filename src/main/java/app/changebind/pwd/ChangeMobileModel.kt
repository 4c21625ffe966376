/*
 * Model passed to the presenter; it gets its AppPreferences construction from a Context.
 */
package app.changebind.pwd

import android.content.Context
import app.base.AppPreferences

class ChangeMobileModel:AppPreferences {
    constructor(context: Context) : super(context)
}
