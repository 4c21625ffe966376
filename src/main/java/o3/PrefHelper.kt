/*
 * Hands out property delegates over the default shared preferences and removes keys from them; the
 * top-level preference and pref are the same call under two names.
 */
package o3

import android.preference.PreferenceManager
import app.di.PreferenceDelegate
import extensions.appContext
import kotlin.properties.ReadWriteProperty

/** The app's default shared preferences, as property delegates. */
object PrefHelper {

    fun <T> preference(key: String, default: T): ReadWriteProperty<Any?, T> = PreferenceDelegate(key, default, appContext, "")

    /**
     * apply writes in the background and returns at once.
     */
    @Suppress("DEPRECATION")
    fun remove(key: String) = PreferenceManager.getDefaultSharedPreferences(appContext).edit().remove(key).apply()
}

fun <T> preference(key: String, default: T): ReadWriteProperty<Any?, T> = PrefHelper.preference(key, default)

fun <T> pref(key: String, default: T): ReadWriteProperty<Any?, T> = PrefHelper.preference(key, default)
