/*
 * Holds the favorites screen state: on construction it picks one banner ad from the
 * "favorite.banner" groups and posts it as a one-shot event, and it exposes the history tab
 * position event and the collect tabs.
 */
package com.tormetra.activity.collect

import androidx.lifecycle.MutableLiveData
import com.tormetra.app.BaseViewModel
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.TabBean
import org.koin.core.component.inject
import ads.AdModel
import event.Event

class CollectViewModel : BaseViewModel() {
    private val adModel: AdModel by inject()

    val collectHistoryTabPosition = MutableLiveData<Event<Int>>()
    val bannerAd = MutableLiveData<Event<AdModeDataBean>>()

    init {
        onShowBannerAd()
    }

    private fun onShowBannerAd() {
        // An empty group list becomes null, so adData[0] below is only read when at least one
        // group exists.
        val adData = adModel.getAdGroups("favorite.banner").ifEmpty { null }
        // A random ad of the first group; it is posted only when it has no SDK id
        val firstAdData = if (adData == null || adData[0].isEmpty()) null else adData[0].random()
        firstAdData?.let {
            if (it.sdk_id.isNullOrEmpty()) {
                bannerAd.value = Event(it)
            }
        }
    }

    /**
     * Read from collectModel on every access, not cached here.
     */
    val collectTabs: List<TabBean>
        get() = collectModel.collectTabs
}
