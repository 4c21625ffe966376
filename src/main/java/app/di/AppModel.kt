/*
 * Holds the app's server config in memory and on disk, and answers lookups over it. saveAppInfo
 * splits one AppInfoResp.Success into ten Stored files. Each file is written through a DataStore
 * from the injected DataStoreFactory, with a serializer built from the injected KeyCipher, and the
 * getters read it back through that Stored's cache. VIP function rules and their dialogs come from
 * two JSON files under filesDir: saveFunctionData writes them, and they are parsed into maps on
 * the first lookup. resetData and resetFunMap clear those maps, so the next lookup parses again.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import app.base.AppPreferences
import app.host.GsonHolder
import app.host.ListTypeToken
import com.tormetra.model.bean.DomainBean
import com.tormetra.model.bean.VipFunBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.response.AppInfoResponse
import com.tormetra.model.response.VipFunDialogResponse
import com.tormetra.model.response.VipFunResponse
import com.tormetra.model.type.DomainType
import com.tormetra.model.type.UrlType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import com.tormetra.model.datastore.Announcement
import com.tormetra.model.datastore.AnnouncementSerializer
import com.tormetra.model.datastore.AdSaleInfo
import com.tormetra.model.datastore.AdSaleInfoSerializer
import com.tormetra.model.datastore.AdTab
import com.tormetra.model.datastore.AdTabSerializer
import com.tormetra.model.datastore.AppInfo
import com.tormetra.model.datastore.AppInfoSerializer
import com.tormetra.model.datastore.BindAwardInfo
import com.tormetra.model.datastore.BindAwardInfoSerializer
import com.tormetra.model.datastore.BindInfo
import com.tormetra.model.datastore.BindInfoSerializer
import com.tormetra.model.datastore.SignInReward
import com.tormetra.model.datastore.SignInRewardSerializer
import com.tormetra.activity.info.register.BindViewModel
import com.tormetra.model.datastore.CommentInfo
import com.tormetra.model.datastore.CommentInfoSerializer
import com.tormetra.model.datastore.EventSaleInfo
import com.tormetra.model.datastore.EventSaleInfoSerializer
import com.tormetra.model.datastore.InvitationInfo
import com.tormetra.model.datastore.InvitationInfoSerializer
import com.tormetra.model.datastore.SaleIconInfo
import com.tormetra.model.datastore.SaleIconInfoSerializer
import com.tormetra.model.datastore.TgInfo
import com.tormetra.model.datastore.TgInfoSerializer
import com.tormetra.model.response.AppInfoResp
import crypto.KeyCipher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ya.DataStoreFactory
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * Extends AppPreferences with the same context, and is a KoinComponent so the cipher and store
 * factory below can be injected by property.
 */
class AppModel(context: Context) : AppPreferences(context), KoinComponent {

    /**
     * Resolved lazily; each Stored hands it to its serializer factory when its store is first
     * built.
     */
    private val keyCipher by inject<KeyCipher>()

    private val dataStores by inject<DataStoreFactory>()

    /** One DataStore file of the app's config: read once, then kept until it is saved again. */
    inner class Stored<T>(fileName: String, serializer: (KeyCipher) -> Serializer<T>) {
        // Built on first access, so the factory and cipher are resolved only when a file is first
        // read or saved; context is the outer constructor's, reachable because Stored is an inner
        // class.
        val store: DataStore<T> by lazy { dataStores.create(context, fileName, serializer(keyCipher)) }
        // Null until the first read or save; after that, value never goes back to disk, so changes
        // made to the file other than through save are not seen here.
        private var cached: T? = null
        // The first read blocks the calling thread until DataStore gives its first emission; later
        // reads return the cached object without touching the store.
        val value: T get() = cached ?: runBlocking { store.data.first() }.also { cached = it }
        suspend fun save(value: T) {
            // The file is written first and the cache is updated only after that returns, so if
            // updateData throws, the cache keeps the old value.
            store.updateData { value }
            cached = value
        }
    }

    /**
     * Each Stored here is one separate .pb file; declaring them opens nothing, since each store is
     * lazy.
     */
    val appInfoStore = Stored("appInfo.pb", ::AppInfoSerializer)
    val invitationInfoStore = Stored("invitationInfo.pb", ::InvitationInfoSerializer)
    val bindAwardInfoStore = Stored("bindAwardInfo.pb", ::BindAwardInfoSerializer)
    val saleIconInfoStore = Stored("saleIconInfo.pb", ::SaleIconInfoSerializer)
    val eventSaleInfoStore = Stored("eventSaleInfo.pb", ::EventSaleInfoSerializer)
    val commentInfoStore = Stored("commentInfo.pb", ::CommentInfoSerializer)
    val adSaleInfoStore = Stored("adSaleInfo.pb", ::AdSaleInfoSerializer)
    val tabStore = Stored("adTab.pb", ::AdTabSerializer)
    val tgInfoStore = Stored("tgInfo.pb", ::TgInfoSerializer)

    fun getAppInfo(): AppInfo = appInfoStore.value

    fun inviteReward(): InvitationInfo = invitationInfoStore.value

    fun getBindAwardInfo(): BindAwardInfo = bindAwardInfoStore.value

    val bindInfoStore = Stored("bindInfo.pb", ::BindInfoSerializer)
    val signInRewardStore = Stored("signInReward.pb", ::SignInRewardSerializer)

    /** Which ways to bind the app info turns on (mobile, mail), the default one and their countdowns. */
    fun getBindInfo(): BindInfo = bindInfoStore.value

    /** The 7 days' sign-in rewards; null until they are kept. */
    val signInReward: SignInReward? get() = signInRewardStore.value.takeIf { it.data.isNotEmpty() }

    fun getSaleIconInfo(): SaleIconInfo = saleIconInfoStore.value

    /** The sale button the readers and players float over the page. */
    fun getAdSaleInfo(): AdSaleInfo = adSaleInfoStore.value

    /**
     * Read through the cache; holds whatever saveAppInfo kept last, or the serializer's default
     * before any save.
     */
    val eventSaleInfo: EventSaleInfo get() = eventSaleInfoStore.value

    val cachedCommentInfo: CommentInfo get() = commentInfoStore.value

    val announcementStore = Stored("announcement.pb", ::AnnouncementSerializer)

    /** The announcement the server gave last; null when it gave none. */
    val announcement: Announcement? get() = announcementStore.value.takeIf { it.event != -1 }

    /** The PIN lock setting (the setting screen's key). */
    val isPinLockEnabled: Boolean by PreferenceDelegate("pref_pin_code_set", false, context, "17memie")

    /** Whether the PIN lock shows when the app comes back to the front. */
    var isLaunchPinLock = false

    /** Drops what was kept of the server's answers in memory, before the app starts again. */
    fun resetData() {
        // Only in-memory state is dropped; the Stored files and their caches stay as they are.
        // Clearing the two VIP maps makes the next getFunData or getFunDialogData parse its JSON
        // file again.
        responseAppInfo = AppInfoResponse()
        domainBeanList.clear()
        vipFunMap.clear()
        vipFunDialogMap.clear()
    }

    /** The homes' extra web tab (navbar.name, navbar.link); no title when the server names none. */
    fun getTabConfig(): AdTab = tabStore.value

    /** The Telegram group links (telegram.link, veteran_driver_group.url) the homes' menus open. */
    fun getTgInfo(): TgInfo = tgInfoStore.value

    /** Keeps the app info the server answered with, each part in its own file ("1" turns a switch on). */
    suspend fun saveAppInfo(info: AppInfoResp.Success) = info.run {
        // Parses a JSON array of strings; null or unparseable input gives an empty list instead of
        // throwing, e.g. null gives [] and ["a","b"] gives a list of a and b.
        fun list(json: String?) = runCatching { GsonHolder.gson.fromJson<List<String>>(json, ListTypeToken(String::class.java)) }.getOrNull().orEmpty()
        // allow is true for any value but the exact string "false", so a missing field allows; the
        // switches below are on only for exactly "1". The saves run one after another in this
        // order, so a throw partway leaves the earlier files new and the later ones old.
        appInfoStore.save(AppInfo(allow = androidAllow != "false", lastVersion = androidLatestVersion.orEmpty(),
            versions = list(androidVersion), download = androidDownload.orEmpty(), downloads = list(androidDownloads),
            updateWording = list(androidUpdateDetails), qrCodeUrl = androidQRCodeUrl.orEmpty(),
            signInSwitch = dailySignInSwitch == "1", fixPageUrl = fixPageUrl.orEmpty(), adImageHost = adImageHost.orEmpty(),
            adAppReward = adAppReward.orEmpty(), adAppInstallTimes = adAppInstallTimes.orEmpty(),
            isClosePayment = switchClosePayment == "1"))
        invitationInfoStore.save(InvitationInfo(invitationDays, invitationPoint))
        bindAwardInfoStore.save(BindAwardInfo(switchBindfree == "1", bindfreeTitle, bindfreePoint))
        saleIconInfoStore.save(SaleIconInfo(vipIconFirstbuy, vipIconRebuy, promotionSaleIcon))
        eventSaleInfoStore.save(EventSaleInfo(switchEventSale == "1", eventSaleIcon))
        adSaleInfoStore.save(AdSaleInfo(switchNoAdsSale == "1", noAdsSaleIcon, noAdsSalePaymentUrl))
        commentInfoStore.save(CommentInfo(commentOfficialSwitch == "1", commentOfficialMsg.orEmpty()))
        // The default type is the BindType whose typeId equals bindDefaultType read as an int, and
        // a non-number or unmatched id falls back to MOBILE; a countdown that isn't a number
        // becomes 300, e.g. "60" gives 60 and "abc" gives 300.
        bindInfoStore.save(BindInfo(BindViewModel.BindType.values().firstOrNull { it.typeId == bindDefaultType.toIntOrNull() }
            ?: BindViewModel.BindType.MOBILE, bindMobileSwitch == "1", bindMobileCountDown.toIntOrNull() ?: 300,
            bindMailSwitch == "1", bindMailCountDown.toIntOrNull() ?: 300, confirmCodeLimit))
        // An empty navbar name is kept as null, so the tab gets no title, while a missing link
        // becomes an empty string.
        tabStore.save(AdTab(navbarName?.takeIf { it.isNotEmpty() }, navbarLink.orEmpty()))
        tgInfoStore.save(TgInfo(telegramWording.orEmpty(), telegramLink, telegramLink2))
    }

    val nationNameList = listOf("", "")

    /**
     * A public var with no other writer in this class; resetData puts an empty response back.
     */
    var responseAppInfo : AppInfoResponse = AppInfoResponse()

    /**
     * Filled by callers; getNormalDomainBeanList filters it and resetData empties it.
     */
    var domainBeanList = ArrayList<DomainBean>(0)

    /**
     * Returns a new list, so callers may change it without touching domainBeanList; matches keep
     * their order, and no match gives an empty list.
     */
    fun getNormalDomainBeanList(type: DomainType) : ArrayList<DomainBean> {
        val beanList = arrayListOf<DomainBean>()
        domainBeanList.forEach {
            if (it.type == type &&
                    it.urlType == UrlType.NORMAL) {
                beanList.add(it)
            }
        }
        return beanList
    }
    /**
     * Keyed by function name; empty means not parsed yet, so getFunData fills it on demand.
     */
    private val vipFunMap = mutableMapOf<String, VipFunBean>()

    /**
     * Keyed by dialog id and filled on demand by getFunDialogData.
     */
    private val vipFunDialogMap = mutableMapOf<Int, VipFunDialogBean>()

    fun getFunData(function: String): VipFunBean? {
        // An empty map triggers a parse of vipFun.json; if the file is missing or yields nothing,
        // the map stays empty and every later call reads the file again.
        if (vipFunMap.isEmpty()) {
            resetMapData()
        }
        return vipFunMap[function]
    }
    /**
     * Reparses at once instead of waiting for the next lookup, so lookups see the file's current
     * content.
     */
    fun resetFunMap(){
        vipFunMap.clear()
        resetMapData()
    }
    fun getFunDialogData(id: Int): VipFunDialogBean? {
        // Parsed only while the map is empty; a read error is printed and null returned, and a
        // JSON error gives a null list, so nothing is added.
        if (vipFunDialogMap.isEmpty()) {
            try {
                //noVip提示对话框内容
                val json = File(vipFunDialogFilePath).readText()
                val gson = GsonHolder.gson
                val list: List<VipFunDialogResponse>? = try {
                    gson.fromJson(json, ListTypeToken(VipFunDialogResponse::class.java))
                } catch (e: Throwable) {
                    null
                }
                list?.forEach {
                    // A side button exists only when its name is non-empty; its event must then be
                    // non-null, or the !! throws and the catch below ends the parse, keeping the
                    // entries added so far.
                    val leftButton = if (it.left_name?.isNotEmpty() == true) {
                        VipFunDialogBean.DialogButtonBean(
                            it.left_name,
                            it.left_event!!, it.left_extend
                        )
                    } else null
                    val rightButton = if (it.right_name?.isNotEmpty() == true) {
                        VipFunDialogBean.DialogButtonBean(
                            it.right_name,
                            it.right_event!!, it.right_extend
                        )
                    } else null
                    // Entries are keyed by id, so a later entry with a duplicate id replaces the
                    // earlier one.
                    vipFunDialogMap[it.id] =
                        VipFunDialogBean(it.id, it.title, it.message, leftButton, rightButton)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return vipFunDialogMap[id]
    }

    /**
     * Both paths are fixed files in the app's private files directory; saveFunctionData writes
     * them and the two parsers read them.
     */
    val vipFunDialogFilePath = context.filesDir.absolutePath + File.separator + "dialogContent.json"

    val vipFunFilePath = context.filesDir.absolutePath + File.separator + "vipFun.json"


    /**
     * Returns at once and writes on a background coroutine, so a read right after the call may
     * still see the old file; FileWriter replaces the old content, and an IOException is only
     * printed.
     */
    fun saveFunctionData(json: String, filePath : String) {
        GlobalScope.launch(Dispatchers.Default) {
            try {
                BufferedWriter(FileWriter(filePath)).use { bw -> // 写入文件路径path,获取BufferedWriter
                    bw.write(json)
                    bw.flush()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun resetMapData() {
        try {
            //vipFun可用内容
            val json = File(vipFunFilePath).readText()
            val gson = GsonHolder.gson
            // A malformed file gives null and leaves the map as it was.
            val list: List<VipFunResponse>? = try {
                gson.fromJson(json, ListTypeToken(VipFunResponse::class.java))
            } catch (e: Throwable) {
                null
            }
            list?.forEach {
                // Keyed by name, so a later duplicate name replaces an earlier one; a null name
                // throws, and the outer catch ends the parse with the entries added so far.
                vipFunMap[it.name!!] =
                    VipFunBean(it.name, it.status.equals("", true), it.novip_dailog_id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun isNetworkAvailable(context : Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            var available = false
            if (activeNetworkInfo != null) {
                val isConnected = activeNetworkInfo.isConnected
                val typeName = activeNetworkInfo.typeName
                val state = activeNetworkInfo.state
                val isAvailable = activeNetworkInfo.isAvailable
                StringBuffer().apply {
                    append("isConnected : $isConnected\n")
                    append("TypeName : $typeName\n")
                    append("State : $state\n")
                    append("isAvailable : $isAvailable\n")
                }
                if (activeNetworkInfo.isConnected) {
                    if (activeNetworkInfo.isAvailable) {
                        available = true
                    }
                }
            }
            return available
        }

        // Cuts the version name at the delimiter, then splits it at the dots
        @JvmStatic
        fun splitVersionName(versionName: String): Array<String> {
            var verNum = versionName
            val delimiter = ""
            val end = verNum.indexOf(delimiter , 0 , false)
            // The name is cut only when the delimiter is found after the first character; when it
            // sits at index 0 or is absent, the whole name is kept.
            if (end > 0) {
                verNum = verNum.substring(0, end)
            }
            // Trailing empty pieces are dropped while empty middle pieces stay, e.g. splitting
            // "1.2.3." gives 1, 2, 3 and splitting "1..2" gives 1, an empty string, 2.
            return verNum.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        }
    }
}
