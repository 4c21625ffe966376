package com.tormetra.activity.comic.reader.manager

import android.content.Context
import android.content.SharedPreferences
import app.prefs.ReaderPreferences

/**
 * The comic reader's settings (page and scroll tap zones, long presses, hidden bars, screen on …),
 * read from the reader's preference file; AppApplication keeps one for the reader screens.
 */
class PreferenceManager(context: Context) {

    val sharedPreferences: SharedPreferences = ReaderPreferences(context).preferences

    fun getBoolean(key: String, defValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defValue)

    fun getInt(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)
}
