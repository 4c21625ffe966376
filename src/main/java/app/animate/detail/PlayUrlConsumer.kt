/*
 * Handles the m3u8 result: on true it hands the standard quality label and the view model's play
 * URLs to the view, then updates the ad manager's play counter.
 */
package app.animate.detail

import android.net.Uri

import io.reactivex.functions.Consumer

class PlayUrlConsumer(private val action: M3u8LoadAction): Consumer<Any> {

    override fun accept(t: Any) {
        if (t as Boolean) {
            action.owner.view().setPlayUrls(
                action.owner.playerPrefs.qualityLabel(false),
                action.owner.playUrls
            )
        }
        // 播放路徑變更時累加次數，超過 500 後歸零
        val adManager = action.owner.adManager
        // The counter step runs for every result, true or false, and counts only a change in the
        // path's last segment.
        val uri = Uri.parse(action.path)
        if (adManager.lastPathSegment != uri.lastPathSegment) {
            adManager.playCount = adManager.playCount + 1
            // For example, playCount 500 becomes 501 and is then reset to 0.
            if (adManager.playCount > 500) {
                adManager.playCount = 0
            }
        }
        // Stored after the check, so the next call compares against this path.
        adManager.lastPathSegment = uri.lastPathSegment ?: ""
    }

}
