/*
 * Reads ad configuration from a JSON file in the app's files directory and chooses which ads to
 * show for named screen slots. loadAdData fills two shared maps through AppRepo's parsers: slot
 * definitions keyed by slot name, and ad entries grouped by mode type. Every getter calls
 * loadAdData first, so the file is read lazily on first use. Each getter looks up its slot and
 * turns the slot's ad ids for each mode into lists of matching ad entries. It then walks a fixed
 * priority chain to pick one banner; the summary, reader and player getters also pick one table ad
 * and return both keyed by AdType.
 */
package app.ad.manager

import app.di.PreferenceDelegate
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AdModeDataBean
import com.tormetra.model.bean.AdSlotBean
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.type.AdModeType
import com.tormetra.model.type.AdType
import java.io.File
import kotlin.random.Random

/**
 * One instance owns the parsed maps. loadAdData replaces them whole rather than merging, and every
 * getter reads them without any locking.
 */
class AdDataManager(private val appRepo: AppRepo) {
    /**
     * Evaluated when the instance is constructed, so AppApplication.instance must already be set
     * by then; it gives the absolute path of adData.json inside the app's private files directory.
     */
    private val adDataPath =
        "${AppApplication.instance.filesDir.absolutePath}${File.separator}adData.json"
    private var loaded: Boolean = false
    /**
     * Keyed by slot name such as "comic_list". Empty means not yet loaded or the last load failed.
     * Because it is a public var, assigning an empty map makes the next getter call read the file
     * again.
     */
    var adSlots: Map<String, AdSlotBean> = mutableMapOf()
    /**
     * Ad entries per mode type; the getters search these lists by ad_id and ad_type to resolve a
     * slot's ids.
     */
    var adModes: Map<AdModeType, List<AdModeDataBean>> = mutableMapOf()
    /**
     * Preference key with a default of 0. The delegate objects are kept as fields so the two
     * properties below can delegate to them.
     */
    private val readTimesStore = PreferenceDelegate("pref_reader_times", 0)
    private val watchTimesStore =
        PreferenceDelegate("pref_player_times", 0)

    /**
     * Declared val, so it is only read through the delegate's getter; this class offers no setter
     * for it.
     */
    val readTimes by readTimesStore
    val watchTimes by watchTimesStore

    private var currentSlot: String = ""


    /**
     * Each map is loaded independently, so on a cold start the file is read twice. Once a map is
     * non-empty it is never re-read, so later changes to the file are ignored until the map is
     * reset.
     */
    fun loadAdData() {
        // Emptiness stands in for a loaded flag. A missing or unreadable file leaves the map empty
        // and is retried on the next getter call. So is a file that parses to an empty map.
        if (adSlots.isEmpty()) {
            try {
                val json = File(adDataPath).readText()
                this.adSlots = appRepo.parseAdSlotData(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This has its own try, so a failure to read or parse the slot data does not stop the mode
        // data from loading, and the reverse.
        if (adModes.isEmpty()) {
            try {
                val json = File(adDataPath).readText()
                this.adModes = appRepo.parseAdModeData(json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null when the slot is missing or when no candidate banner is found in any mode.
     */
    fun getComicListAd(): AdModeDataBean? {
        loadAdData()
        // A missing slot key is not an error; the method just returns null.
        val adSlotBean = adSlots["comic_list"] ?: return null
        // Each hasXMode result is nullable and carries this slot's ad_id list for that mode. A
        // null result skips that mode, so its candidate list stays empty.
        val cpiBean = adSlotBean.hasCpiMode()
        val cpmBean = adSlotBean.hasCpmMode()
        val cpsBean = adSlotBean.hasCpsMode()
        val mrBean = adSlotBean.hasMrMode()
        val cpiBeanList = mutableListOf<AdModeDataBean>()
        val cpmBeanList = mutableListOf<AdModeDataBean>()
        val cpsBeanList = mutableListOf<AdModeDataBean>()
        val mrBeanList = mutableListOf<AdModeDataBean>()

        cpiBean?.let { bean ->
            val cpiModes = adModes[AdModeType.CPI]
            // For each id, only the first entry with that id and the Banner type is taken, and ids
            // with no match are skipped. The list follows ad_id order, and a repeated id adds the
            // same entry twice, which doubles its chance in a random pick.
            bean.ad_id.forEach { id ->
                cpiModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpiBeanList.add(it) }
            }
        }
        cpmBean?.let { bean ->
            val cpmModes = adModes[AdModeType.CPM]
            bean.ad_id.forEach { id ->
                cpmModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpmBeanList.add(it) }
            }
        }
        cpsBean?.let { bean ->
            val cpsModes = adModes[AdModeType.CPS]
            bean.ad_id.forEach { id ->
                cpsModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpsBeanList.add(it) }
            }
        }
        mrBean?.let { bean ->
            val mrModes = adModes[AdModeType.MR]
            bean.ad_id.forEach { id ->
                mrModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { mrBeanList.add(it) }
            }
        }
        // Priority chain. When a pick exists, `?.let { ad = it }` yields a non-null Unit, which
        // stops the elvis chain. Order: random CPI banner, then the first CPM entry, then a random
        // CPS banner, then a random MR banner. Example: CPI empty and CPM holding [A, B] always
        // gives A.
        var ad: AdModeDataBean? = null
        pickRandomOfType(
            cpiBeanList, AdType.Banner
        )?.let { ad = it }
            ?: pickRandomAd(cpmBeanList)?.let { ad = it }
            ?: pickRandomOfTypeB(
                cpsBeanList,
                AdType.Banner
            )?.let { ad = it }
            ?: pickRandomOfTypeC(
                mrBeanList,
                AdType.Banner
            )?.let { ad = it }
        return ad
    }

    /**
     * Same steps and priority as getComicListAd, driven by the "fiction_list" slot.
     */
    fun getFictionListAd(): AdModeDataBean? {
        loadAdData()
        val adSlot = adSlots["fiction_list"] ?: return null
        val cpiBean = adSlot.hasCpiMode()
        val cpmBean = adSlot.hasCpmMode()
        val cpsBean = adSlot.hasCpsMode()
        val mrBean = adSlot.hasMrMode()
        val cpiBeanList = mutableListOf<AdModeDataBean>()
        val cpmBeanList = mutableListOf<AdModeDataBean>()
        val cpsBeanList = mutableListOf<AdModeDataBean>()
        val mrBeanList = mutableListOf<AdModeDataBean>()

        cpiBean?.let { bean ->
            val cpiModes = adModes[AdModeType.CPI]
            bean.ad_id.forEach { id ->
                cpiModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpiBeanList.add(it) }
            }
        }
        cpmBean?.let { bean ->
            val cpmModes = adModes[AdModeType.CPM]
            bean.ad_id.forEach { id ->
                cpmModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpmBeanList.add(it) }
            }
        }
        cpsBean?.let { bean ->
            val cpsModes = adModes[AdModeType.CPS]
            bean.ad_id.forEach { id ->
                cpsModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpsBeanList.add(it) }
            }
        }
        mrBean?.let { bean ->
            val mrModes = adModes[AdModeType.MR]
            bean.ad_id.forEach { id ->
                mrModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { mrBeanList.add(it) }
            }
        }
        var ad: AdModeDataBean? = null
        pickRandomOfType(
            cpiBeanList, AdType.Banner
        )?.let { ad = it }
            ?: pickRandomAd(cpmBeanList)?.let { ad = it }
            ?: pickRandomOfTypeB(
                cpsBeanList,
                AdType.Banner
            )?.let { ad = it }
            ?: pickRandomOfTypeC(
                mrBeanList,
                AdType.Banner
            )?.let { ad = it }
        return ad
    }

    /**
     * Same steps and priority as getComicListAd, driven by the "anime_list" slot.
     */
    fun getAnimeListAd(): AdModeDataBean? {
        loadAdData()
        val adSlot = adSlots["anime_list"] ?: return null
        val cpiBean = adSlot.hasCpiMode()
        val cpmBean = adSlot.hasCpmMode()
        val cpsBean = adSlot.hasCpsMode()
        val mrBean = adSlot.hasMrMode()
        val cpiBeanList = mutableListOf<AdModeDataBean>()
        val cpmBeanList = mutableListOf<AdModeDataBean>()
        val cpsBeanList = mutableListOf<AdModeDataBean>()
        val mrBeanList = mutableListOf<AdModeDataBean>()

        cpiBean?.let { bean ->
            val cpiModes = adModes[AdModeType.CPI]
            bean.ad_id.forEach { id ->
                cpiModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpiBeanList.add(it) }
            }
        }
        cpmBean?.let { bean ->
            val cpmModes = adModes[AdModeType.CPM]
            bean.ad_id.forEach { id ->
                cpmModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpmBeanList.add(it) }
            }
        }
        cpsBean?.let { bean ->
            val cpsModes = adModes[AdModeType.CPS]
            bean.ad_id.forEach { id ->
                cpsModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpsBeanList.add(it) }
            }
        }
        mrBean?.let { bean ->
            val mrModes = adModes[AdModeType.MR]
            bean.ad_id.forEach { id ->
                mrModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { mrBeanList.add(it) }
            }
        }
        var ad: AdModeDataBean? = null
        pickRandomOfType(
            cpiBeanList, AdType.Banner
        )?.let { ad = it }
            ?: pickRandomAd(cpmBeanList)?.let { ad = it }
            ?: pickRandomOfTypeB(
                cpsBeanList,
                AdType.Banner
            )?.let { ad = it }
            ?: pickRandomOfTypeC(
                mrBeanList,
                AdType.Banner
            )?.let { ad = it }
        return ad
    }

    //摘要廣告
    fun getComicSummaryAds(): Map<AdType, AdModeDataBean>? {
        // Returns null only when the slot is missing. Otherwise it returns a map holding a Banner
        // entry, a Table entry, both or neither; an empty map means no candidate was found.
        loadAdData()
        val adSlotBean = adSlots["comic_summary"] ?: return null
        val cpiBean = adSlotBean.hasCpiMode()
        val cpmBean = adSlotBean.hasCpmMode()
        // The index is the mode's position within the slot. The table choice below compares these
        // positions and treats -1 as the mode being absent.
        val (cpsIndex, cpsBean) = adSlotBean.indexCpsMode()
        val (mrIndex, mrBean) = adSlotBean.indexMrMode()
        val (owIndex, owBean) = adSlotBean.indexOwMode()

        val cpiBeanList = mutableListOf<AdModeDataBean>()
        val cpmBeanList = mutableListOf<AdModeDataBean>()
        val cpsBeanList = mutableListOf<AdModeDataBean>()
        val mrBeanList = mutableListOf<AdModeDataBean>()
        val owBeanList = mutableListOf<AdModeDataBean>()

        cpiBean?.let { bean ->
            val cpiModes = adModes[AdModeType.CPI]
            bean.ad_id.forEach { id ->
                cpiModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpiBeanList.add(it) }
            }
        }

        cpmBean?.let { bean ->
            val cpmModes = adModes[AdModeType.CPM]
            bean.ad_id.forEach { id ->
                cpmModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpmBeanList.add(it) }
            }
        }
        // The CPS and MR lists accept both Table and Banner entries, so one list serves both
        // chains, and the pickers filter by type later. If an id has both a Banner and a Table
        // entry, firstOrNull keeps only whichever comes first in the mode list.
        cpsBean?.let { bean ->
            val cpsModes = adModes[AdModeType.CPS]
            bean.ad_id.forEach { id ->
                cpsModes?.firstOrNull { (it.ad_id == id) && (it.ad_type == AdType.Table.value || it.ad_type == AdType.Banner.value) }
                    ?.let { cpsBeanList.add(it) }
            }
        }
        mrBean?.let { bean ->
            val mrModes = adModes[AdModeType.MR]
            bean.ad_id.forEach { id ->
                mrModes?.firstOrNull { (it.ad_id == id) && (it.ad_type == AdType.Table.value || it.ad_type == AdType.Banner.value) }
                    ?.let { mrBeanList.add(it) }
            }
        }
        // OW accepts only Table entries, so it can only supply the table ad, never the banner.
        owBean?.let { bean ->
            val owModes = adModes[AdModeType.OW]
            bean.ad_id.forEach { id ->
                owModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Table.value }
                    ?.let { owBeanList.add(it) }
            }
        }
        val hashMap = mutableMapOf<AdType, AdModeDataBean>()
        //banner
        var bannerAd: AdModeDataBean? = null
        // Banner choice with the same priority chain as the list getters. The CPS and MR pickers
        // filter out their Table entries here.
        pickRandomOfType(
            cpiBeanList, AdType.Banner
        )?.let { bannerAd = it }
            ?: pickRandomAd(cpmBeanList)?.let { bannerAd = it }
            ?: pickRandomOfTypeB(
                cpsBeanList,
                AdType.Banner
            )?.let { bannerAd = it }
            ?: pickRandomOfTypeC(
                mrBeanList,
                AdType.Banner
            )?.let { bannerAd = it }
        bannerAd?.let { hashMap[AdType.Banner] = it }
        //table
        var bottomAd: AdModeDataBean? = null
        // The cps branch returns bottomAd, so mr is tried when cps has no table ad or its ad is
        // not kept. The mr branch returns a non-null Unit once its pick is non-null.
        pickRandomOfTypeB(
            cpsBeanList, AdType.Table
        )?.let {
            // The CPS table ad is kept when CPS comes before MR in the slot, when MR is absent, or
            // when MR has no table ad. Example: cpsIndex 2 and mrIndex 0 with an MR table ad means
            // it is not kept and MR supplies the ad. The MR pick in this condition is a separate
            // random draw, and its result is discarded.
            if (cpsIndex < mrIndex || (mrIndex == -1) || pickRandomOfTypeC(
                    mrBeanList,
                    AdType.Table
                ) == null
            ) {
                bottomAd = it
            }
            bottomAd
        }
            ?:

            pickRandomOfTypeC(mrBeanList, AdType.Table)?.let {
                // Reached only when no CPS table ad was kept. A kept CPS ad is dropped only when
                // MR has a table ad, so this branch then succeeds.
                bottomAd = it
            }
                ?:
                pickRandomAdFromList(owBeanList)?.let {
                    // Reached only when neither the CPS nor the MR list holds a Table entry.
                    // Because && binds tighter than ||, the ad is kept when OW is present and
                    // comes before both MR and CPS, or when both CPS and MR are -1. Example:
                    // owIndex 0, cpsIndex 1, mrIndex 2 keeps it; owIndex 1, cpsIndex 0 drops it,
                    // leaving no table ad.
                    if (owIndex != -1 && owIndex < mrIndex && owIndex < cpsIndex || (cpsIndex == -1 && mrIndex == -1)) {
                        bottomAd = it
                    }
                }
        // The Table key is only written when an ad was chosen, so callers must treat it as
        // optional, just like the Banner key.
        bottomAd?.let { hashMap[AdType.Table] = it }
        return hashMap
    }

    fun getFictionReaderAds(): Map<AdType, AdModeDataBean>? {
        // Same selection as getComicSummaryAds, driven by the "fiction_reader" slot.
        loadAdData()
        val adSlotBean = adSlots["fiction_reader"] ?: return null
        val cpiBean = adSlotBean.hasCpiMode()
        val cpmBean = adSlotBean.hasCpmMode()
        val (cpsIndex, cpsBean) = adSlotBean.indexCpsMode()
        val (mrIndex, mrBean) = adSlotBean.indexMrMode()
        val (owIndex, owBean) = adSlotBean.indexOwMode()

        val cpiBeanList = mutableListOf<AdModeDataBean>()
        val cpmBeanList = mutableListOf<AdModeDataBean>()
        val cpsBeanList = mutableListOf<AdModeDataBean>()
        val mrBeanList = mutableListOf<AdModeDataBean>()
        val owBeanList = mutableListOf<AdModeDataBean>()

        cpiBean?.let { bean ->
            val cpiModes = adModes[AdModeType.CPI]
            bean.ad_id.forEach { id ->
                cpiModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpiBeanList.add(it) }
            }
        }

        cpmBean?.let { bean ->
            val cpmModes = adModes[AdModeType.CPM]
            bean.ad_id.forEach { id ->
                cpmModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpmBeanList.add(it) }
            }
        }
        cpsBean?.let { bean ->
            val cpsModes = adModes[AdModeType.CPS]
            bean.ad_id.forEach { id ->
                cpsModes?.firstOrNull { (it.ad_id == id) && (it.ad_type == AdType.Table.value || it.ad_type == AdType.Banner.value) }
                    ?.let { cpsBeanList.add(it) }
            }
        }
        mrBean?.let { bean ->
            val mrModes = adModes[AdModeType.MR]
            bean.ad_id.forEach { id ->
                mrModes?.firstOrNull { (it.ad_id == id) && (it.ad_type == AdType.Table.value || it.ad_type == AdType.Banner.value) }
                    ?.let { mrBeanList.add(it) }
            }
        }
        owBean?.let { bean ->
            val owModes = adModes[AdModeType.OW]
            bean.ad_id.forEach { id ->
                owModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Table.value }
                    ?.let { owBeanList.add(it) }
            }
        }
        val hashMap = mutableMapOf<AdType, AdModeDataBean>()
        //banner
        var bannerAd: AdModeDataBean? = null
        pickRandomOfType(
            cpiBeanList, AdType.Banner
        )?.let { bannerAd = it }
            ?: pickRandomAd(cpmBeanList)?.let { bannerAd = it }
            ?: pickRandomOfTypeB(
                cpsBeanList,
                AdType.Banner
            )?.let { bannerAd = it }
            ?: pickRandomOfTypeC(
                mrBeanList,
                AdType.Banner
            )?.let { bannerAd = it }
        bannerAd?.let { hashMap[AdType.Banner] = it }
        //table
        var bottomAd: AdModeDataBean? = null
        pickRandomOfTypeB(
            cpsBeanList, AdType.Table
        )?.let {
            if (cpsIndex < mrIndex || (mrIndex == -1) || pickRandomOfTypeC(
                    mrBeanList,
                    AdType.Table
                ) == null
            ) {
                bottomAd = it
            }
            bottomAd
        }
            ?:

            pickRandomOfTypeC(mrBeanList, AdType.Table)?.let {
                bottomAd = it
            }
                ?:
                pickRandomAdFromList(owBeanList)?.let {
                    if (owIndex != -1 && owIndex < mrIndex && owIndex < cpsIndex || (cpsIndex == -1 && mrIndex == -1)) {
                        bottomAd = it
                    }
                }
        bottomAd?.let { hashMap[AdType.Table] = it }
        return hashMap
    }

    fun getAnimatPlayerAds(): Map<AdType, AdModeDataBean>? {
        // Same selection as getComicSummaryAds, driven by the "animat_player" slot.
        loadAdData()
        val adSlotBean = adSlots["animat_player"] ?: return null
        val cpiBean = adSlotBean.hasCpiMode()
        val cpmBean = adSlotBean.hasCpmMode()
        val (cpsIndex, cpsBean) = adSlotBean.indexCpsMode()
        val (mrIndex, mrBean) = adSlotBean.indexMrMode()
        val (owIndex, owBean) = adSlotBean.indexOwMode()

        val cpiBeanList = mutableListOf<AdModeDataBean>()
        val cpmBeanList = mutableListOf<AdModeDataBean>()
        val cpsBeanList = mutableListOf<AdModeDataBean>()
        val mrBeanList = mutableListOf<AdModeDataBean>()
        val owBeanList = mutableListOf<AdModeDataBean>()

        cpiBean?.let { bean ->
            val cpiModes = adModes[AdModeType.CPI]
            bean.ad_id.forEach { id ->
                cpiModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpiBeanList.add(it) }
            }
        }
        cpmBean?.let { bean ->
            val cpmModes = adModes[AdModeType.CPM]
            bean.ad_id.forEach { id ->
                cpmModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Banner.value }
                    ?.let { cpmBeanList.add(it) }
            }
        }
        cpsBean?.let { bean ->
            val cpsModes = adModes[AdModeType.CPS]
            bean.ad_id.forEach { id ->
                cpsModes?.firstOrNull { (it.ad_id == id) && (it.ad_type == AdType.Table.value || it.ad_type == AdType.Banner.value) }
                    ?.let { cpsBeanList.add(it) }
            }
        }
        mrBean?.let { bean ->
            val mrModes = adModes[AdModeType.MR]
            bean.ad_id.forEach { id ->
                mrModes?.firstOrNull { (it.ad_id == id) && (it.ad_type == AdType.Table.value || it.ad_type == AdType.Banner.value) }
                    ?.let { mrBeanList.add(it) }
            }
        }
        owBean?.let { bean ->
            val owModes = adModes[AdModeType.OW]
            bean.ad_id.forEach { id ->
                owModes?.firstOrNull { it.ad_id == id && it.ad_type == AdType.Table.value }
                    ?.let { owBeanList.add(it) }
            }
        }
        val hashMap = mutableMapOf<AdType, AdModeDataBean>()
        //banner
        var bannerAd: AdModeDataBean? = null
        pickRandomOfType(
            cpiBeanList, AdType.Banner
        )?.let { bannerAd = it }
            ?: pickRandomAd(cpmBeanList)?.let { bannerAd = it }
            ?: pickRandomOfTypeB(
                cpsBeanList,
                AdType.Banner
            )?.let { bannerAd = it }
            ?: pickRandomOfTypeC(
                mrBeanList,
                AdType.Banner
            )?.let { bannerAd = it }
        bannerAd?.let { hashMap[AdType.Banner] = it }
        //table
        var bottomAd: AdModeDataBean? = null
        pickRandomOfTypeB(
            cpsBeanList, AdType.Table
        )?.let {
            if (cpsIndex < mrIndex || (mrIndex == -1) || pickRandomOfTypeC(
                    mrBeanList,
                    AdType.Table
                ) == null
            ) {
                bottomAd = it
            }
            bottomAd
        }
            ?:

            pickRandomOfTypeC(mrBeanList, AdType.Table)?.let {
                bottomAd = it
            }
                ?:
                pickRandomAdFromList(owBeanList)?.let {
                    if (owIndex != -1 && owIndex < mrIndex && owIndex < cpsIndex || (cpsIndex == -1 && mrIndex == -1)) {
                        bottomAd = it
                    }
                }
        bottomAd?.let { hashMap[AdType.Table] = it }
        return hashMap
    }

    /**
     * Keeps only entries of the given type, then picks one uniformly. The single-item branch gives
     * the same result as Random.nextInt(1), which is 0. The index is always in range, so null
     * means no entry of that type.
     */
    fun pickRandomOfType(list: List<AdModeDataBean>, type: AdType): AdModeDataBean? {
        val mutableList = list.filter { it.ad_type == type.value }
        return when {
            mutableList.isEmpty() -> null
            mutableList.size == 1 -> mutableList.getOrNull(0)
            else -> mutableList.getOrNull(Random.nextInt(mutableList.size))
        }
    }

    /**
     * Behaves exactly like pickRandomOfType; the chains use it for the CPS list.
     */
    fun pickRandomOfTypeB(list: List<AdModeDataBean>, type: AdType): AdModeDataBean? {
        val mutableList = list.filter { it.ad_type == type.value }
        return when {
            mutableList.isEmpty() -> null
            mutableList.size == 1 -> mutableList.getOrNull(0)
            else -> mutableList.getOrNull(Random.nextInt(mutableList.size))
        }
    }

    /**
     * Behaves exactly like pickRandomOfType; the chains use it for the MR list.
     */
    fun pickRandomOfTypeC(list: List<AdModeDataBean>, type: AdType): AdModeDataBean? {
        val mutableList = list.filter { it.ad_type == type.value }
        return when {
            mutableList.isEmpty() -> null
            mutableList.size == 1 -> mutableList.getOrNull(0)
            else -> mutableList.getOrNull(Random.nextInt(mutableList.size))
        }
    }

    // Picks the ad whose limit divides the given count; a reward ad replaces a previously picked interstitial
    fun pickForInterval(list: List<AdModeDataBean>, minute: Int): AdModeDataBean? {
        // Only the entry at index 0 can set the result from null, and later entries can only
        // upgrade an Interstitial to a Reward. If the first entry does not match, the result stays
        // null whatever follows. Example: [Interstitial limit 5, Reward limit 10] with minute 10
        // gives the Reward, and with minute 5 gives the Interstitial.
        var result: AdModeDataBean? = null
        list.forEachIndexed { index, ad ->
            if (ad.limit != null) {
                // A minute of zero or below never matches, so the method returns null.
                if (minute > 0) {
                    // A limit of 0 makes the Int remainder throw ArithmeticException, so a limit
                    // must be nonzero. Example: minute 30 with limit 10 leaves remainder 0, which
                    // is a match.
                    if (minute % ad.limit!! == 0) {
                        if (index == 0) {
                            result = ad
                        } else {
                            // When the result is still null, the Interstitial check fails, so a
                            // matching Reward at a later index does not become the result on its
                            // own.
                            if (ad.ad_type == AdType.Reward.value && result?.ad_type == AdType.Interstitial.value) {
                                result = ad
                            }
                        }
                    }
                }
            }
        }
        return result

    }

    // Returns the first ad of the list, or null when it is empty
    fun pickRandomAd(list: List<AdModeDataBean>): AdModeDataBean? {

        // Because the banner chains use this for CPM, the CPM choice is not random: the first
        // matching id in the slot's ad_id order always wins.
        return list.getOrNull(0)

    }

    /**
     * Uniform pick over the whole list, with no type filter. In the table chains it receives the
     * OW list, which already holds only Table entries.
     */
    fun pickRandomAdFromList(list: List<AdModeDataBean>): AdModeDataBean? {
        return when {
            list.isEmpty() -> null
            list.size == 1 -> list.getOrNull(0)
            else ->
                list.getOrNull(Random.nextInt(list.size))
        }
    }
}
