/*
 * Holds the player's persisted settings, each read and written through PreferenceDelegate under
 * its own key and default in one shared preference file, and builds the quality label text.
 */
package app.animate.detail

import android.content.Context

import app.animate.base.BaseAnimateListModel
import app.di.PreferenceDelegate

import com.tormetra.app.AppApplication

/**
 * The context defaults to the application instance and is used only for string lookup; the
 * delegates always use AppApplication.instance.
 */
class PlayerPrefs constructor(context: Context = AppApplication.instance): BaseAnimateListModel(context) {

    var showPlayerGestureView by PreferenceDelegate(
        "pref_player_gesture_hint",
        true,
        AppApplication.instance,
        "17memie"
    )

    /**
     * Read-only here, defaulting to true until the key is written.
     */
    val autoPlay by PreferenceDelegate(
        "pref_player_auto",
        true,
        AppApplication.instance,
        "17memie"
    )

    /**
     * Both position settings default to 0 until written.
     */
    var playLinePosition by PreferenceDelegate(
        "pref_player_line_position",
        0,
        AppApplication.instance,
        "17memie"
    )

    var qualityPosition by PreferenceDelegate(
        "pref_player_quality_position",
        0,
        AppApplication.instance,
        "17memie"
    )

    /**
     * Returns the hd string when hd is true, else the standard one; PlayUrlConsumer always passes
     * false.
     */
    fun qualityLabel(hd: Boolean, position: Int = qualityPosition) =
        context.getString(
            if (hd) 2131689983 // change_quality_dialog_hd
            else 2131689984 // change_quality_dialog_standard
        )

}
