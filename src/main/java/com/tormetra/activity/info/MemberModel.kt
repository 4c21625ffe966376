/*
 * Keeps the signed-in member's session: an auth token and a profile, each in its own DataStore
 * file built lazily by the injected factory with a serializer given the KeyCipher.
 * Preference-backed properties hold history-sync flags, sync timestamps and a reader quality
 * position. Reads go through in-memory caches, filled on first use by blocking on the store's
 * first emission. initToken and initUserInfo clear the matching cache before writing, so the next
 * read reloads from disk. The lifecycle overrides only call super.
 */
package com.tormetra.activity.info

import androidx.datastore.core.DataStore
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.tormetra.model.bean.SurveyBean
import com.tormetra.model.datastore.Token
import com.tormetra.model.datastore.TokenSerializer
import com.tormetra.model.datastore.UserInfo
import com.tormetra.model.datastore.UserInfoSerializer
import com.tormetra.model.response.UserInfoResp

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import o3.PrefHelper

import crypto.KeyCipher

import ya.DataStoreFactory

class MemberModel : KoinComponent, DefaultLifecycleObserver {

    var isGotRemoteComicHistory by PrefHelper.preference("pref_comic_history_download", false)
    var isGotRemoteAnimateHistory by PrefHelper.preference("pref_animate_history_download", false)
    var isGotRemoteFictionHistory by PrefHelper.preference("pref_fiction_history_download", false)
    var lastUpdateComicHistoryTime by PrefHelper.preference("pref_comic_update_time", 0L)
    var lastUploadComicHistoryTime by PrefHelper.preference("pref_comic_upload_time", 0L)
    var lastUploadAnimateHistoryTime by PrefHelper.preference("pref_animate_upload_time", 0L)
    var lastUploadFictionHistoryTime by PrefHelper.preference("pref_fiction_upload_time", 0L)
    var resolutionPosition by PrefHelper.preference("pref_reader_quality_position", 0)

    private val keyStore by inject<KeyCipher>()

    private val dataStore by inject<DataStoreFactory>()

    /**
     * Lazy, so the file store is created only on the first token access; get() resolves the first
     * create argument from Koin by its type.
     */
    private val tokenDataStore: DataStore<Token> by lazy {
        dataStore.create(
            get(),
            "token.pb",
            TokenSerializer(
                keyStore
            )
        )
    }

    private val userInfoDataStore: DataStore<UserInfo> by lazy {
        dataStore.create(
            get(),
            "userData.pb",
            UserInfoSerializer(
                keyStore
            )
        )
    }

    /**
     * Caches the prefixed value, such as "Bearer abc"; an empty string means no token is stored.
     */
    private var token: String? = null

    /**
     * A non-empty cache is returned at once. Otherwise the calling thread blocks on the first
     * stored Token, and a stored "abc" becomes "Bearer abc" while an empty one becomes "". An
     * empty result is cached but rejected by takeIf, so each call rereads the store until a token
     * exists.
     */
    fun getToken(): String {
        return token?.takeIf { it.isNotEmpty() } ?: runBlocking {
            tokenDataStore.data.first()
        }.token.takeIf { it.isNotEmpty() }?.let { "Bearer $it" }.orEmpty().also {
            token = it
        }
    }

    /** The survey the server has open for the member (the main shell asks at start-up); the survey screens show it. */
    var survey: SurveyBean? = null

    /**
     * Once filled, this is reused for every later read until initUserInfo sets it back to null.
     */
    private var userInfo: UserInfo? = null

    fun getUserInfo(): UserInfo {
        return userInfo ?: runBlocking {
            userInfoDataStore.data.first()
        }.also {
            userInfo = it
        }
    }

    /**
     * Checks the cache first so the common case avoids getToken, which may block on disk.
     */
    fun hasToken(): Boolean {
        if(token.isNullOrEmpty().not()) return true
        return getToken().isEmpty().not()
    }

    /**
     * The cache is cleared first; otherwise getToken would keep returning the old prefixed value
     * instead of reading the new one.
     */
    suspend fun initToken(token: String) {
        this.token = null
        tokenDataStore.updateData {
            it.copy(token = token)
        }
    }

    // Maps the server level and lock state to the local level: 1 normal, 2 upgraded, 3 VIP.
    internal fun setLevel(level: Int?, lock: Int?): Int {
        // Level 2 gives 3 whatever the lock is. Level 1 with lock 1 or null gives 1, and a null
        // level gives 1.
        return if (level == 1 && lock == 2) 2 else if (level == 2) 3 else 1
    }

    /**
     * The cache is cleared so the next getUserInfo reads the profile written below.
     */
    suspend fun initUserInfo(success: UserInfoResp.Success) {
        userInfo = null

        userInfoDataStore.updateData {
            // Null coins become 0. isUsedFriendInvitation is true only for a non-null promoter whose
            // text is non-empty, and hasNotice is true only when unread is exactly 1.
            it.copy(
                id = success.id,
                country_codes = success.country_codes,
                phone = success.phone,
                email = success.email,
                avatar = success.avatar,
                name = success.name,
                level = setLevel(level = success.level, lock = success.lock),
                level_expiry = success.level_expiry,
                lock = success.lock,
                unlock_expiry = success.unlock_expiry,
                first_buy = success.first_buy,
                promotion_sale_level = success.promotion_sale,
                signIn_days = success.signIn_progress,
                coins = success.coins ?: 0,
                invitation_code = success.invite_code,
                invitation_count = success.invite_count,
                isUsedFriendInvitation = success.promoter?.toString().isNullOrEmpty().not(),
                isShowSignIn = success.daily_sign,
                installedCount = success.apk_get_coin,
                hasNotice = success.unread == 1,
                commentState = success.commentStatus,
                hasCoupon = success.couponCount > 0
            )
        }
    }

    /**
     * The member counts as bound when either the phone or the email has non-whitespace text.
     */
    fun isBind(): Boolean {
        return getUserInfo().phone.isNullOrBlank().not() || getUserInfo().email.isNullOrBlank().not()
    }

    fun isNormal(): Boolean {
        return getUserInfo().level == 1
    }

    fun isUpgraded(): Boolean {
        return getUserInfo().level == 2
    }

    fun isVip(): Boolean {
        return getUserInfo().level == 3
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Removes the same keys the delegated properties above use, so they fall back to their
     * defaults. The token and profile stores are left as they are.
     */
    fun resetMemberData() {
        PrefHelper.remove("pref_comic_history_download")
        PrefHelper.remove("pref_animate_history_download")
        PrefHelper.remove("pref_fiction_history_download")
        PrefHelper.remove("pref_comic_update_time")
        PrefHelper.remove("pref_comic_upload_time")
        PrefHelper.remove("pref_animate_upload_time")
        PrefHelper.remove("pref_fiction_upload_time")
        PrefHelper.remove("pref_reader_quality_position")
    }

    /**
     * Blocks until the empty token is written, after which getToken returns "" and hasToken
     * returns false.
     */
    fun resetToken() {
        runBlocking {
            initToken("")
        }
    }
}
