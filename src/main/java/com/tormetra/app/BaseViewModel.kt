/*
 * Turns user actions, ad clicks and API errors into LiveData events that a screen observes, and
 * pulls shared models from Koin. Those events cover opening a browser, sharing text, sending mail,
 * navigation targets, exiting or restarting the app, and dialog beans. Dependencies come from the
 * component's own scope when the subclass is a KoinScopeComponent, otherwise from the root scope.
 * Dialog helpers build a BaseDialogBean or VipFunDialogBean and push it wrapped in Event. The
 * token-error dialog links the pieces: its confirm button wipes local records and member state,
 * then fires the restart event.
 */
package com.tormetra.app

import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.annotation.StringRes
import app.analytics.f
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tormetra.activity.comic.download.ComicDownloadVM
import com.tormetra.activity.info.MemberModel
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.response.ErrorResp
import com.tormetra.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import com.tormetra.activity.collect.CollectModel
import localvideo.LocalVideoModel
import ia.DailyTaskModel
import app.api.error.ApiException
import ag.AppUtils
import common.ConnectionChecker
import event.Event
import app.di.AppModel
import xb.ColorResolver as ResUtils

@Suppress("PrivatePropertyName")
abstract class BaseViewModel : ViewModel(), KoinComponent {
    /**
     * Checked at each call, so a subclass that implements KoinScopeComponent gets its own scope's
     * definitions instead of the root ones.
     */
    private fun scopeOf() = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope

    /**
     * Synchronized lazy: resolved once, on first access from any thread, so a ViewModel that never
     * uses it never asks Koin for it.
     */
    val gson: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scopeOf().get() }

    val memberModel: MemberModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scopeOf().get() }

    val appModel: AppModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scopeOf().get() }

    /**
     * Unlike the lazy fields, this and the next two are resolved while the ViewModel is being
     * constructed, so Koin must be able to supply them before any subclass is created.
     * AppUtils.collectParameters() supplies the definition parameters.
     */
    val collectModel: CollectModel = scopeOf().get { AppUtils.collectParameters() }

    private val comicDownViewModel: ComicDownloadVM = scopeOf().get()

    private val localVideoModel: LocalVideoModel = scopeOf().get()

    private val dailyTaskModel: DailyTaskModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scopeOf().get() }

    /** 打開網頁Event .*/
    private val _openBrowser = MutableLiveData<Event<String>>()
    /**
     * Observers only get the read-only LiveData. Every write goes through the private
     * MutableLiveData in this class; the same pairing holds for each event below.
     */
    val openBrowser: LiveData<Event<String>> = _openBrowser

    /** 分享Event .*/
    private val _shareIntent = MutableLiveData<Event<String>>()
    val shareIntent: LiveData<Event<String>> = _shareIntent

    /** 開啟Mail Event */
    private val _mailIntent = MutableLiveData<Event<Intent>>()
    val mailIntent: LiveData<Event<Intent>> = _mailIntent

    /**
     * 導向Info Dialog
     */
    private val _launchInfo = MutableLiveData<Event<Unit>>()
    val launchInfo: LiveData<Event<Unit>> = _launchInfo

    /**
     * 導向訂閱 Dialog
     */
    private val _launchPurchase = MutableLiveData<Event<PurchaseArgs>>()
    val launchPurchase: LiveData<Event<PurchaseArgs>> = _launchPurchase

    /**
     * 導向綁定空間
     */
    private val _launchBindMobile = MutableLiveData<Event<Unit>>()
    val launchBindMobile: LiveData<Event<Unit>> = _launchBindMobile

    /**
     * 導向邀請好友空間
     */
    private val _launchInviteFriend = MutableLiveData<Event<Unit>>()
    val launchInviteFriend: LiveData<Event<Unit>> = _launchInviteFriend

    /**
     * 結束 App的 Event
     */
    private val _exitAppEvent = MutableLiveData<Event<Unit>>()
    val exitAppEvent: LiveData<Event<Unit>> = _exitAppEvent

    /**
     * 重啟 APP
     */
    private val _restartAppEvent = MutableLiveData<Event<Unit>>()
    val restartAppEvent: LiveData<Event<Unit>> = _restartAppEvent

    /**
     * 顯示一般Dialog
     */
    private val _showNormalDialog = MutableLiveData<Event<BaseDialogBean>>()
    val showNormalDialog: LiveData<Event<BaseDialogBean>> = _showNormalDialog

    /**
     * 顯示Alert Dialog Event
     */
    private val _showAlertDialogEvent = MutableLiveData<Event<VipFunDialogBean>>()
    val showAlertDialogEvent: LiveData<Event<VipFunDialogBean>> = _showAlertDialogEvent

    /**
     * 顯示Error Dialog Event
     */
    private val _showErrorDialogEvent = MutableLiveData<Event<VipFunDialogBean>>()
    val showErrorDialogEvent: LiveData<Event<VipFunDialogBean>> = _showErrorDialogEvent

    /**
     * 登出清除資料
     */
    private fun logoutClearData() {
        // Runs from the token-error dialog just before restartApp, so all local state for the old
        // account is gone before the restart event is emitted.
        clearRecordDB()  // 清空收藏記錄
        AppUtils.removePref("pref_app_uuid")
        memberModel.resetToken()
        memberModel.resetMemberData()
        dailyTaskModel.resetTask()
    }

    /**
     * 未知錯誤Dialog
     */
    private fun showDefaultErrorDialog() {
        // Uses setValue, which LiveData only allows on the main thread. The genErrorDialogBean
        // helpers below use postValue instead and can be called from any thread.
        val build = VipFunDialogBean(
            0,
            AppApplication.instance.getString(R.string.dialog_api_def_error_title),
            AppApplication.instance.getString(R.string.dialog_api_def_error_msg),
            null,
            VipFunDialogBean.DialogButtonBean(
                AppApplication.instance.getString(R.string.button_action_confirm), 0, null))
        _showAlertDialogEvent.value = Event(build)
    }

    /**
     * 顯示Error Dialog
     */
    private fun showErrorDialog(error: JsonObject) {
        // JsonObject.get returns null for a missing "title" or "msg" key, and calling asString on
        // it then throws a NullPointerException.
        val build = VipFunDialogBean(
            0,
            error.get("title").asString,
            error.get("msg").asString,
            null,
            VipFunDialogBean.DialogButtonBean(
                AppApplication.instance.getString(R.string.button_action_confirm), 0, null))
        _showErrorDialogEvent.value = Event(build)
    }

    /**
     * 清空收藏、下載等記錄
     */
    fun clearRecordDB() {
        // Clears the comic, video and novel records, then removes every comic download and all
        // local videos.
        collectModel.comicRecord.clearRecord()
        collectModel.videoRecord.clearRecord()
        collectModel.novelRecord.clearRecord()
        comicDownViewModel.deleteAllDownload()
        localVideoModel.clearAll()
    }

    /**
     * 點擊結束 App
     */
    open fun exitApp() { _exitAppEvent.value = Event(Unit) }

    /**
     * 顯示自定義提示的 Error Dialog
     */
    fun genErrorDialogBean(title: String, msg: String, func: () -> Unit = {}) {
        // postValue lets background callers use this. If several values are posted before the main
        // thread runs, observers see only the last one.
        BaseDialogBean.Builder()
            .title(title)
            .message(msg)
            .posButton(BaseDialogBean.ButtonBean(AppApplication.instance.getString(R.string.button_action_confirm)) { func() })
            .build()
            .also { _showNormalDialog.postValue(Event(it)) }
    }

    /**
     * 顯示預設標題的 Error Dialog, 訊息為字串資源
     */
    open fun genErrorDialogBean(@StringRes msg: Int = R.string.dialog_api_def_error_msg, func: () -> Unit = {}) {
        // With no arguments it shows the default error title and message; func runs when the
        // confirm button is tapped.
        BaseDialogBean.Builder()
            .title(AppApplication.instance.getString(R.string.dialog_api_def_error_title))
            .message(AppApplication.instance.getString(msg))
            .posButton(BaseDialogBean.ButtonBean(AppApplication.instance.getString(R.string.button_action_confirm)) { func() })
            .build()
            .also { _showNormalDialog.postValue(Event(it)) }
    }

    /**
     * 顯示預設標題的 Error Dialog
     */
    fun genErrorDialogBean(msg: String, func: () -> Unit = {}) {
        BaseDialogBean.Builder()
            .title(AppApplication.instance.getString(R.string.dialog_api_def_error_title))
            .message(msg)
            .posButton(BaseDialogBean.ButtonBean(AppApplication.instance.getString(R.string.button_action_confirm)) { func() })
            .build()
            .also { _showNormalDialog.postValue(Event(it)) }
    }

    /**
     * 顯示token錯誤的 Error Dialog
     */
    fun genErrorTokenDialogBean(error: ErrorResp.Error) {
        // The !! operators throw a NullPointerException if the server left title or msg null. The
        // confirm button clears data first and restarts second, so the restarted app starts
        // without the old token.
        BaseDialogBean.Builder()
            .title(error.title!!)
            .message(error.msg!!)
            .posButton(BaseDialogBean.ButtonBean(
                AppApplication.instance.getString(R.string.button_action_confirm)) {
                logoutClearData()
                restartApp()
            })
            .build()
            .also { _showNormalDialog.postValue(Event(it)) }
    }

    /**
     * 顯示一般 Dialog
     * @param  bean Normal Dialog Bean
     */
    fun genNormalDialog(bean: BaseDialogBean) {
        // Posts a caller-built bean unchanged, for dialogs the builder helpers here don't cover.
        _showNormalDialog.postValue(Event(bean))
    }

    /**
     * 顯示Success Dialog
     */
    fun genSuccessDialogBean(msg: String, func: () -> Unit = {}) {
        // The title is fixed to the level-up success string; only the message and the confirm
        // action vary.
        BaseDialogBean.Builder()
            .title(AppApplication.instance.getString(R.string.dialog_level_up_success_title))
            .message(msg)
            .posButton(BaseDialogBean.ButtonBean(AppApplication.instance.getString(R.string.button_action_confirm)) { func() })
            .build()
            .also { _showNormalDialog.postValue(Event(it)) }
    }

    /**
     * 顯示自定義標題的 Success Dialog
     */
    fun genSuccessDialogBean(title: String, msg: String, func: () -> Unit = {}) {
        BaseDialogBean.Builder()
            .title(title)
            .message(msg)
            .posButton(BaseDialogBean.ButtonBean(AppApplication.instance.getString(R.string.button_action_confirm)) { func() })
            .build()
            .also { _showNormalDialog.postValue(Event(it)) }
    }

    /**
     * 點擊事件
     * @param adActionInt       廣告資訊
     * @param adActionTarget    廣告目標
     * @param otherTarget       廣告其他資訊
     */
    fun handleEvent(adActionInt: Int, adActionTarget: String?, otherTarget: String?) {
        // Maps an action code to a handler: 1 opens adActionTarget, 2 shares, 4 opens Info, and 10
        // opens purchase. Any other code is ignored. Example: handleEvent(10, null, "banner")
        // launches purchase with source "banner" and passes "banner" to AppApplication.f. A null
        // otherTarget becomes "" in both places.
        when (adActionInt) {
            1 -> openBrowser(adActionTarget)

            2 -> shareIntent()

            4 -> launchInfoFragment()

            10 -> {
                launchPurchase(
                    PurchaseArgs().also {
                        it.source = otherTarget ?: ""
                    }
                )
                AppApplication.f(otherTarget ?: "")
            }

            else -> {}
        }
    }

    /**
     * 處理請求Error Throwable.
     * @param throwable a throwable
     */
    fun handlerThrowable(throwable: Throwable) {
        // Only ApiException produces a dialog here; any other throwable is dropped without an
        // event. The dialog is set with setValue, so this must be called on the main thread.
        when (throwable) {
            is ApiException -> { showDefaultErrorDialog()}
        }
    }

    /**
     * 導向綁定空間
     */
    open fun launchBindMobile() { _launchBindMobile.value = Event(Unit) }

    /**
     * 導向Info
     */
    open fun launchInfoFragment() { _launchInfo.value = Event(Unit) }

    /**
     * 導向邀請好友空間
     */
    open fun launchInviteFriend() { _launchInviteFriend.value = Event(Unit) }

    /**
     * 導向訂閱Dialog
     */
    open fun launchPurchase(args: PurchaseArgs) {
        // Like the other launch and exit methods, this uses setValue and so needs the main thread.
        // Subclasses may override it to add behaviour before or instead of emitting.
        _launchPurchase.value = Event(args)
    }

    /**
     * 開啟Mail
     */
    fun mailIntent() {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to mail apps. The body holds a
        // build string and a device line, BRAND_MODEL(RELEASE), followed by a connection suffix.
        // That suffix is set when isWifi returns true and empty when it returns false. If isWifi
        // returns null, the template inserts the text "null".
        val build = Intent(Intent.ACTION_SENDTO).also {
            it.data = Uri.parse("mailto:")
            it.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@contact.example"))
            it.putExtra(Intent.EXTRA_SUBJECT, AppApplication.instance.getString(R.string.other_main_switch_tab_title_feedback))
            it.putExtra(Intent.EXTRA_TEXT,
                AppApplication.instance.getString(
                    R.string.other_feed_back_email_content,
                    "1.7.9-973(973)",
                    Build.BRAND + "_" + Build.MODEL + "(" + Build.VERSION.RELEASE + ")${ConnectionChecker.isWifi(
                        AppApplication.instance)?.let { isNetworkWifi -> if (isNetworkWifi) "(c)" else "" }}"))
        }
        _mailIntent.value = Event(build)
    }

    /**
     * 開啟Mail, 主旨為字串資源
     */
    fun mailIntent(@StringRes subjectRes: Int) {
        // Same intent as the overload above, but the subject comes from the given string resource,
        // and the text is resolved through ResUtils instead of the application context.
        val build = Intent(Intent.ACTION_SENDTO).also {
            it.data = Uri.parse("mailto:")
            it.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@contact.example"))
            it.putExtra(Intent.EXTRA_SUBJECT, ResUtils.getString(subjectRes))
            it.putExtra(Intent.EXTRA_TEXT,
                ResUtils.formatString(
                    R.string.other_feed_back_email_content,
                    "1.7.9-973(973)",
                    Build.BRAND + "_" + Build.MODEL + "(" + Build.VERSION.RELEASE + ")${ConnectionChecker.isWifi(
                        AppApplication.instance)?.let { isNetworkWifi -> if (isNetworkWifi) "(c)" else "" }}"))
        }
        _mailIntent.value = Event(build)
    }

    /**
     * 分享Dialog.
     */
    fun onClickShare() {
        // Builds the same invite text as a direct shareIntent() call.
        shareIntent()
    }

    /**
     * 打開網頁.
     * @param adActionTarget Web URL
     */
    open fun openBrowser(adActionTarget: String?) {
        // A null or empty target emits nothing. Otherwise the URL is posted, so this can be called
        // off the main thread.
        adActionTarget?.takeIf { it.isNotEmpty() }?.also { _openBrowser.postValue(Event(it)) }
    }

    /**
     * 重啟 App
     */
    open fun restartApp() { _restartAppEvent.value = Event(Unit) }

    /**
     * 社群分享.
     */
    fun shareIntent() {
        // The first call resolves memberModel and appModel lazily. The invite-link string is then
        // filled with the user's invitation code and the app's QR code URL, and the result is
        // emitted with setValue, which needs the main thread.
        AppApplication.instance.getString(
            R.string.app_invite_friend_link,
            memberModel.getUserInfo().invitation_code,
            appModel.getAppInfo().qrCodeUrl).also {
            _shareIntent.value = Event(it)
        }
    }
}
