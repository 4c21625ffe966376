/*
 * Shows one app-install ad, sends the user to its install link, then lets them open the app and
 * claim a coin reward for it. onViewCreated runs setInstallAppData first, which picks the ad and
 * decides whether the refresh button and the full description are enabled, then initView binds
 * that ad's icon, name and buttons. onResume flips the install and open buttons by whether the
 * package is now installed. The claim runs on the IO dispatcher, then refreshes the user info and
 * moves to the main thread for the result dialogs. State shared across these steps is adApp, the
 * two claim flags and the model's packageName, which remembers the ad last sent to install.
 */
package com.tormetra.activity.info

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.app.AppApplication
import com.tormetra.databinding.FragmentDailyTaskInstallAppBinding
import ag.AppUtils
import com.tormetra.activity.info.InstallAdAppModel.Companion.filterUninstalled
import com.tormetra.activity.info.InstallAdAppModel.Companion.pickInstallAdApp
import extensions.isInstalled
import extensions.setEnabledAlpha
import extensions.throttleClick
import db.MemberRepository
import image.ImageLoader
import api.ApiResult
import ads.AdModel
import app.di.AppModel
import extensions.getColor
import extensions.getColorStateList
import dialogs.AlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class InstallAdAppFragment : SwipeBackFragment() {

    private var _binding: FragmentDailyTaskInstallAppBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and this getter throws.
     */
    private val binding get() = _binding!!
    private val installAdAppModel by inject<InstallAdAppModel>()
    private val memberRepo by inject<MemberRepository>()
    private val adModel by inject<AdModel>()
    private val appModel by inject<AppModel>()

    /**
     * Stays null if no ad could be picked, and the UI code then skips every part that reads it.
     */
    private var adApp: InstallAdAppModel.InstallAdApp? = null
    /**
     * Only an install tap in this fragment instance lets the open button claim a reward.
     */
    private var hasClickedInstall = false
    private var isGetCoinIng = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDailyTaskInstallAppBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setInstallAppData()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs again on return from the install page, so the buttons follow the package's current
        // installed state.
        setButtonState()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        if (requireActivity() is MainActivity) (requireActivity() as MainActivity).setBindHintVisibility(this)
    }

    /**
     * 初始化UI資料
     */
    private fun initView() {
        binding.backBtn.throttleClick(200L) { onBackPressed() }
        // Loads the icon at 160 px with a 300 ms cross-fade, and shows a grey placeholder while it
        // loads.
        adApp?.run {
            appIcon.let { url ->
                ImageLoader.load(requireContext(), url, adModel.getImageOption(url))
                    .placeholder(ColorDrawable(getColor(android.R.color.darker_gray)))
                    .override(160)
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(binding.installAppImage)
            }
        }
        adApp?.run {
            appName.let { binding.installAppName.text = it }
        }

        // Passes the current ad's id so that ad is left out of the next pick.
        binding.refreshBtn.throttleClick(200L) { adApp?.run { setInstallAppData(adId) } }
        binding.installAppBtn.throttleClick(200L) {
            launchInstallApp()
            hasClickedInstall = true
        }
        binding.openAppBtn.throttleClick(200L) {
            // Skipped while a claim is in flight, so a second tap cannot start another claim. The
            // app is launched whatever the claim's result.
            if (hasClickedInstall && !isGetCoinIng) {
                callInstallGetCoin()
                launchInstalledApp()
            }
        }
    }

    /**
     * 開啟App下載頁
     */
    private fun launchInstallApp() {
        adApp?.run {
            AppUtils.startInstall(requireContext(), appLink)
            // Stored in the model so a later setInstallAppData can pin this ad when the user comes
            // back.
            installAdAppModel.packageName = packageName
        }
    }

    /**
     * 開啟App
     */
    private fun launchInstalledApp() {
        adApp?.packageName?.let {
            startActivity(requireActivity().packageManager.getLaunchIntentForPackage(it))
        }
    }

    /**
     * 返回上個上頁
     */
    private fun onBackPressed() {
        _mActivity.onBackPressed()
    }

    private fun callInstallGetCoin() {
        // Set before the request so repeated taps cannot start a second claim. It is cleared by
        // resetInstallState or when the claim fails.
        isGetCoinIng = true
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // A Success carrying true is the only claim result that succeeds. A Success with false
            // and any other result both go to the failure path.
            memberRepo.getCoinResult().collect {
                when (it) {
                    is ApiResult.Success -> if (it.data) {
                        resetInstallState()
                        getUserInfo()
                    } else onGetCoinFailed()
                    else -> onGetCoinFailed()
                }
            }
        }
    }

    /**
     * Switches to the main thread because it is called from the IO collector and shows a dialog.
     */
    private suspend fun onGetCoinFailed() = withContext(Dispatchers.Main) {
        isGetCoinIng = false
        showGetCoinErrorDialog()
    }

    private fun resetInstallState() {
        hasClickedInstall = false
        isGetCoinIng = false
        // Clearing the saved package means the next load no longer pins this ad.
        installAdAppModel.packageName = ""
    }

    /**
     * Either dialog appears only after the user info request has emitted.
     */
    private suspend fun getUserInfo () {
        memberRepo.getUserInfo().collect { format ->
            when (format) {
                is ApiResult.Success -> withContext(Dispatchers.Main) { showGetCoinDoneDialog() }
                else -> withContext(Dispatchers.Main) { showGetCoinErrorDialog() }
            }
        }
    }

    /**
     * @param isEnabled 啟用廣告App下載選項
     * UI渲染
     */
    private fun initUIData(isEnabled: Boolean) {
        setDescContent(isEnabled)
        setRefreshButton(isEnabled)
    }

    /**
     * @param adId 指定廣告ID, 未傳參數代表初始化載入資料, 讀取全廣告數據
     * 廣告資料重新渲染
     */
    private fun setInstallAppData(adId: Int = -1) {
        // Builds a pair of the chosen ad and an isEnabled flag. If the remembered package is still
        // in the list and installed, that ad is shown with the flag false. On a refresh, for
        // example with ids 1, 2 and 3, current ad 1 and app 2 installed, only 3 is left, so ad 3
        // is picked with the flag true. If 3 were also installed, ad 1 is shown again with the
        // flag false. On the first load the flag is true only when more than one uninstalled ad
        // exists.
        val (app, isEnabled) = installAdAppModel.run {
            adModel.getInstallAds().let list@{
                if (packageName.isNotEmpty()) {
                    // 上次點擊安裝的App已安裝時直接顯示該App, 找不到該App時清除紀錄
                    val saved = it.find { ad -> ad.package_name == packageName }
                    if (saved == null) {
                        // The saved package is no longer among the ads, so the record is dropped
                        // and normal picking follows.
                        packageName = ""
                    } else if (AppApplication.instance.packageManager.isInstalled(packageName)) {
                        return@list pickInstallAdApp(AppUtils.toSingleList(saved)) to false
                    }
                }

                if (adId > 0) {
                    it.find { ad -> ad.ad_id == adId }?.let { target ->
                        val opts = it.filterNot { ad -> ad.ad_id == target.ad_id }
                        val mainApps = opts.filterUninstalled()
                        if (mainApps.isEmpty()) {
                            pickInstallAdApp(AppUtils.toSingleList(target)) to false
                        } else pickInstallAdApp(mainApps) to true
                    } ?: (null to false)
                } else {
                    it.filterUninstalled().run { pickInstallAdApp(this) to (this.size > 1) }
                }
            } ?: (null to false)
        }
        // If no ad was picked, the previous adApp is kept. On a refresh, initView runs again to
        // rebind the icon and name.
        app?.let {
            adApp = it
            if (adId > 0) initView()
        }
        initUIData(isEnabled)
    }

    /**
     * @param btn app下載按鈕
     * @param isEnabled 啟用廣告App下載選項
     * app下載按鈕UI渲染
     */
    private fun setButton(btn: TextView, isEnabled: Boolean) {
        btn.run {
            this.isEnabled = isEnabled
            this.setTextColor(if (isEnabled) getColor(R.color.white) else getColor(R.color.grey))
            this.backgroundTintList =
                if (isEnabled) getColorStateList(R.color.theme_color) else getColorStateList((R.color.gray))
        }
    }

    private fun setButtonState() {
        adApp?.packageName?.let {
            val isInstall = requireActivity().packageManager.isInstalled(it)
            // The install and open buttons are always opposites. Neither changes while adApp or
            // its package is null.
            setButton(binding.installAppBtn, !isInstall)
            setButton(binding.openAppBtn, isInstall)
        }
    }

    /**
     * @param isEnabled 啟用廣告App下載選項
     * app描述內容指定文字顏色
     */
    private fun setDescContent(isEnabled: Boolean) {
        val descString = getString(R.string.install_app_task_desc)
        val descText = SpannableString(descString)
        // The part from index 39 to the end is coloured, and when isEnabled is false only the text
        // before index 39 is shown.
        val descStartIndex = 39
        val descEndIndex = descString.length
        descText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.theme_color)),
            descStartIndex,
            descEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.installAppDesc.text = if (isEnabled) descText else descText.subSequence(0, descStartIndex)
    }

    /**
     * @param isEnabled 啟用重新整理廣告App下載按鈕
     * 重新整理(即時換一部)按鈕UI渲染
     */
    private fun setRefreshButton(isEnabled: Boolean) = binding.refreshBtn.setEnabledAlpha(isEnabled, true)

    /**
     * 領取Coin成功Dialog
     */
    private fun showGetCoinDoneDialog() {
        AlertDialogBuilder(
            requireActivity(),
            getString(R.string.install_get_coin_result),
            getString(R.string.install_get_coin_remaining, appModel.getAppInfo().adAppReward)
        ).apply {
            // The dialog cannot be dismissed by cancelling, so the user has to confirm it.
            setCancelable(false)
            setButton(R.string.button_action_confirm, {
                // Sets RESULT_OK as the fragment result, then goes back to the previous screen.
                setFragmentResult(Activity.RESULT_OK, null)
                onBackPressed()
            })
        }.create().show()
    }

    /**
     * 領取Coin失敗Dialog
     */
    private fun showGetCoinErrorDialog() {
        AlertDialogBuilder(
            requireActivity(),
            getString(R.string.install_get_coin_error_title),
            getString(R.string.install_get_coin_error_content)
        ).apply {
            // The confirm button only closes the dialog, and the user stays on this screen.
            setButton(R.string.button_action_confirm)
        }.create().show()
    }
}
