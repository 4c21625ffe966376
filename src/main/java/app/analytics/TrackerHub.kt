/*
 * Fans tracking calls out to each tracker in the list, asking shouldTrack per tracker before each
 * screen view or event. Named helpers build TrackEvent and TrackView values with fixed categories,
 * and trackEvent2 sends a screen view followed by a matching event. Properties and exceptions skip
 * the filter: properties go to every tracker, and exceptions go straight to Crashlytics.
 */
package app.analytics

import android.app.Activity
import com.crashlytics.android.Crashlytics

class TrackerHub(private val listTrack: List<BaseTracker>) {

  fun dispatchTrackView(trackView: TrackView) {
    listTrack.forEach {
      if (shouldTrack(it, trackView)) {
        it.trackScreen(trackView.screenName, trackView.screenClass, trackView.activity)
      }
    }
  }

  fun dispatchTrackEvent(trackEvent: TrackEvent) {
    listTrack.forEach {
      if (shouldTrack(it, trackEvent)) {
        it.trackEvent(trackEvent.category, trackEvent.action, trackEvent.label, trackEvent.value)
      }
    }
  }

  /**
   * With no value given, TrackEvent's -1 applies, and GoogleAnalyticsTracker leaves it out of the
   * hit.
   */
  fun trackApiSpeed(domain: String) = dispatchTrackEvent(TrackEvent("一級事件_測速", "API", domain))

  fun trackImageSpeed(domain: String) = dispatchTrackEvent(TrackEvent("一級事件_測速", "圖片", domain))

  fun trackComicSpeed(domain: String) = dispatchTrackEvent(TrackEvent("一級事件_測速", "漫畫", domain))

  fun trackNovelSpeed(domain: String) = dispatchTrackEvent(TrackEvent("一級事件_測速", "小說", domain))

  fun trackAnimationSpeed(domain: String) = dispatchTrackEvent(TrackEvent("一級事件_測速", "動畫", domain))

  fun trackDownloadSource(from: String) = dispatchTrackEvent(TrackEvent("下載來源", from, ""))

  fun trackAdClick(adView: String) = dispatchTrackEvent(TrackEvent("廣告點擊", adView, ""))

  fun trackSplashScreen(activity: Activity?) = trackEvent2("公告視窗", "起始畫面", activity)

  /**
   * A null index, or one outside 0..2, returns without tracking anything. For example, index 1
   * sends a view named "動畫首頁-日系動畫" with screen class "動畫", then the event ("動畫", "動畫首頁-日系動畫", "").
   */
  fun trackAnimationHome(index: Int?, activity: Activity?) {
    val screenName = when (index) {
      0 -> "動畫首頁-推薦"
      1 -> "動畫首頁-日系動畫"
      2 -> "動畫首頁-3D動畫"
      else -> return
    }
    trackEvent2(screenName, "動畫", activity)
  }

  fun trackComicHome(index: Int?, activity: Activity?) {
    val screenName = when (index) {
      0 -> "漫畫首頁-推薦"
      1 -> "漫畫首頁-韓漫"
      2 -> "漫畫首頁-單行本"
      3 -> "漫畫首頁-同人"
      4 -> "漫畫首頁-Cos"
      5 -> "漫畫首頁-CG圖"
      6 -> "漫畫首頁-短篇"
      else -> return
    }
    trackEvent2(screenName, "漫畫", activity)
  }

  fun trackComicCategory(index: Int?, activity: Activity?) {
    // The index is shifted by one, so index 0 maps to the first entry and 5 to the last; null and
    // any other index return without tracking.
    val screenName = when (index?.plus(1)) {
      1 -> "漫畫分類-韓漫"
      2 -> "漫畫分類-單行本"
      3 -> "漫畫分類-同人"
      4 -> "漫畫分類-Cos"
      5 -> "漫畫分類-CG圖"
      6 -> "漫畫分類-短篇"
      else -> return
    }
    trackEvent2(screenName, "漫畫", activity)
  }

  fun trackMembershipEntry(from: String) = dispatchTrackEvent(TrackEvent("會員升級入口", from, ""))

  /**
   * This call is not filtered: every tracker gets the property, and only trackers that override
   * setProperty record it.
   */
  fun trackCrackedVersion(value: String) = listTrack.forEach { it.setProperty("破解版", value) }

  /**
   * The fixed action has its dots and hyphens turned into underscores, giving "v1_2_2_401_373",
   * and the signature is sent as the label.
   */
  fun trackSignature(sig: String) = dispatchTrackEvent(TrackEvent("Clone_Application", "v1.2.2-401_373".replace(".", "_").replace("-", "_"), sig))

  fun logException(throwable: Throwable) {
    Crashlytics.logException(throwable)
  }

  /**
   * Mind the argument order: label becomes the screen name and the event action, while category
   * becomes the screen class and the event category.
   */
  private fun trackEvent2(label: String, category: String, activity: Activity?) {
    dispatchTrackView(TrackView(label, category, activity))
    dispatchTrackEvent(TrackEvent(category, label, ""))
  }

  // Checks whether the given tracker should handle the track.
  private fun shouldTrack(track: BaseTracker, baseTrack: TrackFilter): Boolean {
    // A disabled filter wins over everything else; after that, a non-empty include list takes
    // precedence over the exclude list.
    if (!baseTrack.isEnabled) return false
    if (baseTrack.allowAll) return true
    if (baseTrack.includedClasses.isNotEmpty()) {
      return baseTrack.includedClasses.any {
        // Matching is by simple class name, so same-named classes from different packages count as
        // equal.
        it.simpleName == track.javaClass.simpleName
      }
    } else {
      return baseTrack.excludedClasses.all {
        it.simpleName != track.javaClass.simpleName
      }
    }
  }

  // The names the screens call the trackers by.

  fun sendEvent(label: String, category: String, activity: Activity?) = trackEvent2(label, category, activity)

  fun sendEvent(trackEvent: TrackEvent) = dispatchTrackEvent(trackEvent)

  fun logScreen(trackView: TrackView) = dispatchTrackView(trackView)

  fun trackScreen(trackView: TrackView) = dispatchTrackView(trackView)

  fun register(trackView: TrackView) = dispatchTrackView(trackView)

  fun sendFilterResultEvent(index: Int?, activity: Activity?) = trackComicCategory(index, activity)

  fun logEvent(from: String) = trackMembershipEntry(from)

  fun track(from: String) = trackMembershipEntry(from)

  fun g(from: String) = trackMembershipEntry(from)

  fun logUnlock(from: String) = trackMembershipEntry(from)

  fun trackUnlock(from: String) = trackMembershipEntry(from)

  fun logPurchaseEntry(from: String) = trackMembershipEntry(from)

  fun sendPurchaseEntryEvent(from: String) = trackMembershipEntry(from)

  fun logAdClick(adView: String) = trackAdClick(adView)

  fun sendAdClickEvent(adView: String) = trackAdClick(adView)

  fun sendBannerClickEvent(adView: String) = trackAdClick(adView)

  fun logBannerClick(adView: String) = trackAdClick(adView)

  /**
   * The activity argument is ignored.
   */
  fun addEventAction(adView: String, activity: Activity?) = trackAdClick(adView)

  /** A click on the banner slot [adView], at [position]. */
  fun f(adView: String, position: String) = dispatchTrackEvent(TrackEvent("廣告點擊", adView, position))
}
