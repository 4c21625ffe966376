package com.tormetra.activity.fiction.reader.helper

import android.graphics.Color
import o3.PrefHelper

/** The fiction reader's text style and the page background of the day or night mode. */
object ReadBookConfig {

    var nightMode = false

    /** The page background colour; [upBg] sets it for [nightMode]. */
    var bgColor = Color.WHITE
        private set

    val textColor get() = if (nightMode) Color.LTGRAY else Color.BLACK

    private val config = Config()

    fun getConfig() = config

    fun upBg() {
        bgColor = if (nightMode) Color.BLACK else Color.WHITE
    }

    class Config {
        /** The text size in sp. */
        var textSize by PrefHelper.preference("pref_reader_text_size", 18)
    }
}
