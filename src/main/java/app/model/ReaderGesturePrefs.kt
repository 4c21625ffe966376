/*
 * Reader preferences holding the comic in view and two read-only Boolean flags, both false by
 * default, keyed for the vertical stream and horizontal page reader gesture hints.
 */
package app.model

import android.content.Context
import app.base.AppPreferences
import app.di.PreferenceDelegate
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.ComicBean

class ReaderGesturePrefs(context: Context = AppApplication.instance) : AppPreferences(context) {
    var comic: ComicBean = ComicBean()

    /**
     * Both delegates use AppApplication.instance, not the context passed to the constructor.
     */
    val streamReaderGestureHint by PreferenceDelegate("pref_reader_gesture_hint_vertical", false, AppApplication.instance, "17memie")
    val pageReaderGestureHint by PreferenceDelegate("pref_reader_gesture_hint_horizontal", false, AppApplication.instance, "17memie")
}
