/*
 * Maps a delegated property onto one key of the context's default SharedPreferences. The typed
 * getter is chosen from the default value's runtime type, and the typed putter from the assigned
 * value's.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class PreferenceDelegate<T>(private val key: String, private val defaultValue: T, private val context: Context, name: String) : ReadWriteProperty<Any?, T> {
    private val preferencesLazy = lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    private val preferences: SharedPreferences by preferencesLazy

    /**
     * A null or unsupported default, such as a Double, throws. A key saved with another type, for
     * example a Long read through an Int default, makes the typed getter throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (defaultValue) {
        is Boolean -> preferences.getBoolean(key, defaultValue)
        is Int -> preferences.getInt(key, defaultValue)
        is String -> preferences.getString(key, defaultValue)
        is Long -> preferences.getLong(key, defaultValue)
        is Float -> preferences.getFloat(key, defaultValue)
        else -> throw IllegalArgumentException("This type cannot be found in Preferences")
    } as T


    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The first apply is Kotlin's scope function returning the editor; the second is
        // Editor.apply, which writes asynchronously. An unsupported value throws before that, so
        // nothing is saved.
        preferences.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is String -> putString(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalArgumentException("This type cannot be save into Preferences")
            }
        }.apply()
    }
}
