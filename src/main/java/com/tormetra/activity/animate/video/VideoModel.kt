package com.tormetra.activity.animate.video

import android.content.Context
import android.net.Uri
import com.tormetra.model.type.ResolutionType
import o3.PrefHelper
import java.io.File

/**
 * The player's settings kept between episodes: the resolution picked, whether the gesture hint
 * still waits to be shown (playback waits for it), and the cached playlists.
 */
class VideoModel(private val context: Context) {

    enum class PlaySpeed(val speed: Float, val label: String) {
        SPEED_0_5(0.5f, "0.5X"),
        SPEED_0_75(0.75f, "0.75X"),
        SPEED_1_0(1.0f, "1.0X"),
        SPEED_1_25(1.25f, "1.25X"),
        SPEED_1_5(1.5f, "1.5X"),
        SPEED_2_0(2.0f, "2.0X")
    }

    var resolutionPosition by PrefHelper.preference("pref_player_quality_position", ResolutionType.DEFAULT.position)

    var gestureHintShown by PrefHelper.preference("pref_player_gesture_hint", true)

    fun getResolutionType(): ResolutionType =
        ResolutionType.values().firstOrNull { it.position == resolutionPosition } ?: ResolutionType.DEFAULT

    /** Autoplay waits while the gesture hint is still to be shown. */
    fun isPlayBlocked(): Boolean = gestureHintShown

    /** Deletes the playlists cached for every title (data_cache/vd). */
    fun clearCache() {
        File(context.cacheDir, Uri.Builder().appendPath("data_cache").appendPath("vd").build().path!!).deleteRecursively()
    }

    /** A new member starts on the default resolution and sees the gesture hint again. */
    fun clearRestartSet() {
        PrefHelper.remove("pref_player_quality_position")
        PrefHelper.remove("pref_player_gesture_hint")
    }
}
