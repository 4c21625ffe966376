package ads

import android.content.Context
import app.host.GsonHolder
import com.bumptech.glide.load.Key
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.JsonObject
import com.tormetra.model.bean.AdModeBean
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.datastore.AdData
import com.tormetra.model.datastore.AdDataSerializer
import crypto.KeyCipher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import ya.DataStoreFactory

/**
 * The ads the server's ad config places in each slot ("comic_summary.banner", ...), one group per ad
 * mode, kept in the AdData DataStore; plus the counters the players and readers show ads by. The ad
 * SDK's own ads (the stand-in in stubs/) never load, so only these server ads show.
 */
class AdModel : KoinComponent {

    private val keyCipher by inject<KeyCipher>()

    private val store by lazy { get<DataStoreFactory>().create(get<Context>(), "adData.pb", AdDataSerializer(keyCipher)) }

    private var adData: AdData? = null

    /** Times the player was opened; an ad shows at the counts the ad config names. */
    var count = 0

    private var readCount = 0

    private var adIndex = 0

    fun getAdGroups(slot: String): List<List<AdModeDataBean>> =
        (adData ?: runBlocking { store.data.first() }.also { adData = it }).adMap[slot].orEmpty()

    fun getAds(slot: String): List<AdModeDataBean> = getAdGroups(slot).flatten()

    /** The app install ads (mode cpi). */
    fun getInstallAds(): List<AdModeDataBean> = getAds("cpi")

    /** The cache key of an ad image: kept per ad config, so a new config loads its images again. */
    fun getImageOption(url: String?): Key = ObjectKey("$url@${adData?.hashCode() ?: 0}")

    fun getReadCount() = readCount

    fun setReadCount(count: Int) {
        readCount = count
    }

    fun getAdIndex() = adIndex

    fun setAdIndex(index: Int) {
        adIndex = index
    }

    /**
     * The ad that blocks the comic reader at the [readCount]th chapter read: one of the reader's
     * block ads whose limit, an interval in chapters, the count reaches.
     */
    fun getBlockAd(readCount: Int): AdModeDataBean? =
        getAds(READER_BLOCK).firstOrNull { ad -> ad.limit.let { it != null && it > 0 && readCount % it == 0 } }

    /** The ad that blocks the player at its [count]th play, as [getBlockAd] does for the reader. */
    fun getAdAt(count: Int): AdModeDataBean? =
        getAds(PLAYER_BLOCK).firstOrNull { ad -> ad.limit.let { it != null && it > 0 && count % it == 0 } }

    /** The reader's [index]th block ad, in turn; the ad index counts it as shown. */
    fun getAd(index: Int): AdModeDataBean? {
        val ads = getAds(READER_BLOCK).ifEmpty { return null }
        adIndex = index + 1
        return ads[index % ads.size]
    }

    /**
     * Keeps the ad config: "ad_mode" holds each mode's ads (kept under the mode's name), "position"
     * each slot's modes with the ids of the ads placed there.
     */
    suspend fun saveAdConfig(config: JsonObject) {
        val modes = config.getAsJsonObject("ad_mode")?.entrySet().orEmpty().associate { (mode, list) ->
            mode to GsonHolder.gson.fromJson(list, Array<AdModeDataBean>::class.java).toList()
        }
        val ads = modes.values.flatten().associateBy { it.ad_id }
        val slots = config.getAsJsonObject("position")?.entrySet().orEmpty().associate { (slot, placed) ->
            slot to GsonHolder.gson.fromJson(placed, Array<AdModeBean>::class.java).map { mode -> mode.ad_id.mapNotNull { ads[it] } }
        }
        val data = AdData(modes.mapValues { listOf(it.value) } + slots)
        store.updateData { data }
        adData = data
    }

    companion object {
        private const val READER_BLOCK = "comic_reader.block"
        private const val PLAYER_BLOCK = "animat_player.block"
    }
}
