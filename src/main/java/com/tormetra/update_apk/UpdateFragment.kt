/*
 * Drives an app upgrade from a full-screen dialog fragment. onStart shows an upgrade dialog built
 * from UpgradeInfo. Its update button either installs an APK already on disk whose version
 * matches, or starts one download per URL through ApkDownloader, which reports back through the
 * DownloadListener overrides. On Android 8.0 and later, installing first checks the
 * unknown-sources permission and, if needed, sends the user to settings, with activity-result
 * launchers carrying the outcomes back. A failed or cancelled install reopens the upgrade dialog.
 */
package com.tormetra.update_apk

import ag.AppUtils

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment

import com.tormetra.R

import java.io.File
import java.util.concurrent.Executors

import dialogs.AlertDialogBuilder
import dialogs.LoadingDialogBuilder
import dialogs.UpgradeDialogBuilder

import app.update.ApkDownloader
import app.update.DownloadListener
import updater.UpgradeInfo

import xb.ColorResolver

class UpdateFragment : DialogFragment(),
    DownloadListener {

    private val updateInfo: UpgradeInfo by AppUtils.lazyValue(this, UpgradeInfo(0))
    private var updateCallback: UpdateCallback? = null
    private var loadingDialogHelper: LoadingDialogBuilder? = null
    /**
     * Holds the current AlertDialog, whether update, loading or permission; each new one cancels a
     * showing one. It hides DialogFragment's own dialog property, which is why onStart uses
     * super.getDialog().
     */
    private var dialog: AlertDialog? = null
    /**
     * One downloader for the fragment's life, so its error count and started flag carry over
     * between taps until onErrorNetwork resets them.
     */
    private val updateManager: ApkDownloader by lazy {
        ApkDownloader(
            this
        )
    }
    @RequiresApi(Build.VERSION_CODES.O)
    private val requestInstallPackagesLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onRequestInstallResult(this, it)
        }

    private val installResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onInstallResult(this, it)
        }

    interface UpdateCallback {
        fun onUpdateSkipped()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun checkInstallApkPermission(file: File) {
        // When the app may already install packages the APK opens at once; otherwise the user is
        // first told why the permission is needed.
        if (requireActivity().packageManager.canRequestPackageInstalls()) {
            installApkFile(file)
        } else {
            explainInstallRequestReason()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun explainInstallRequestReason() {
        val dialog = dialog
        if (dialog != null && dialog.isShowing) dialog.cancel()
        this.dialog = AlertDialogBuilder(requireActivity(),
            getString(R.string.install_permission_title),
            getString(
                R.string.install_permission_message,
                getString(R.string.update_app_label)
            )).apply {
            cancelable = false
            // Leaving finishes the whole activity, not just this dialog.
            setNeutralButton(getString(R.string.button_action_leave)) {
                requireActivity().finish()
            }
            setPositiveButton(
                getString(R.string.button_action_allow_permission),
                android.R.color.holo_blue_light
            ) {
                requireInstallPermission()
            }
        }.create()
        this.dialog?.show()
    }

    private fun getVersionNameFromApk(apkFile: File): String? =
        ColorResolver.getApkVersionName(
            requireContext(),
            apkFile
        )?.split("-")?.firstOrNull()

    private fun installApkFile(apkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        val apkUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android 7.0
            apkUri =
                FileProvider.getUriForFile(
                    requireContext(),
                    "com.tormetra.provider",
                    apkFile
                )
            // The read grant lets the installer open the content URI; the authority must match a
            // FileProvider the app declares, with paths covering the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            apkUri = Uri.fromFile(apkFile)
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        // The installer's outcome comes back in onInstallResult.
        installResultLauncher.launch(intent)
    }

    private fun isApkDownload(apkFile: File): Boolean {
        // A missing file, an unreadable version or a version other than the offered one all lead
        // to a fresh download.
        if (!apkFile.exists()) return false
        val versionName = getVersionNameFromApk(apkFile)
        return if (null == versionName) false
        else versionName == updateInfo.versionName
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun requireInstallPermission() {
        val intent = Intent(
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            Uri.parse("package:${requireActivity().packageName}")
        )
        // Opens this package's settings page; returning from it calls onRequestInstallResult.
        requestInstallPackagesLauncher.launch(intent)
    }

    private fun showLoadingView(isShown: Boolean) {
        if (isShown) {
            val dialog = dialog
            if (dialog != null && dialog.isShowing)
                dialog.cancel()
            // The builder is kept so updateLoading can change its message while its dialog is
            // current.
            loadingDialogHelper = LoadingDialogBuilder(
                requireActivity(),
                getString(R.string.update_downloading)
            ).apply {
                this@UpdateFragment.dialog = create()
                this@UpdateFragment.dialog?.show()
            }
        } else {
            // Dismisses whichever dialog is current, which is the loading one during a download.
            dialog?.dismiss()
        }
    }

    private fun showUpdateDialog() {
        val dialog = dialog
        if (dialog != null && dialog.isShowing) dialog.cancel()
        this.dialog = UpgradeDialogBuilder(requireContext(),
            getString(R.string.update_dialog_title),
            getString(R.string.update_dialog_message,
                updateInfo.description
            )
        ).apply {
            setMessage(getString(R.string.update_app_label) + updateInfo.versionName, null)
            // A forced update shows no skip button, so updating is the only choice.
            if (!updateInfo.isForceUpdate) {
                setNegativeButton(getString(R.string.button_action_skip_update)) {
                    // The callback hears of the skip before the fragment dismisses itself.
                    updateCallback?.onUpdateSkipped()
                    this@UpdateFragment.dismiss()
                }
            }
            setPositiveButton(getString(R.string.button_action_update)) {
                val apkFile = ColorResolver.getApkFile(requireContext())
                if (isApkDownload(apkFile))
                    installApk(apkFile)
                else {
                    val manager = updateManager
                    val urls = updateInfo.urls
                    // The loading view is requested before any task starts.
                    manager.listener.startDownloadProgress()
                    // The error limit is the number of URLs, so three URLs give a limit of 3.
                    manager.errorLimit = urls.size
                    manager.apkFile = apkFile
                    // One download task per url
                    for (url in urls) {
                        // Each URL gets its own new single-thread executor, so three URLs mean
                        // three threads running at once against the same manager.
                        Executors.newSingleThreadExecutor().execute { manager.startDownload(url) }
                    }
                }
            }
        }.create()
        this.dialog?.show()
    }

    private fun updateLoading(text: String) {
        // Does nothing until a loading dialog has been built.
        loadingDialogHelper?.message?.text = text
    }

    override fun installApk(file: File) {
        // From Android 8.0 installing needs the per-app unknown-sources permission, so that is
        // checked first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            checkInstallApkPermission(file)
        } else {
            installApkFile(file)
        }
    }

    override fun onErrorNetwork() {
        // Resetting both lets a later tap on update start the downloads afresh.
        updateManager.errorCount = 0
        updateManager.downloadStarted = false
    }

    override fun onStart() {
        super.onStart()
        // Makes the fragment's own dialog window full-screen, transparent and non-cancelable.
        super.getDialog()?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        super.getDialog()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.getDialog()?.setCancelable(false)
        // A return while the download's progress shows keeps it rather than asking again
        if (dialog?.isShowing != true) showUpdateDialog()
    }

    override fun onUpdateProgress(percent: Int) {
        // For 42 the text becomes the downloading label followed by "42%".
        updateLoading(getString(R.string.update_downloading) + percent + "%")
    }

    fun setUpdateCallback(callback: UpdateCallback) {
        this.updateCallback = callback
    }

    override fun startDownloadProgress() {
        // The downloader also calls this from its download thread, once the file is coming
        requireActivity().runOnUiThread { showLoadingView(true) }
    }

    override fun stopDownloadProgress() {
        showLoadingView(false)
    }

    companion object {
        private fun onRequestInstallResult(
            updateDialogFragment: UpdateFragment,
            activityResult: ActivityResult,
        ) {
            // On OK the APK is read again from the location ColorResolver.getApkFile gives;
            // otherwise the explanation returns, so the user stays in this loop until allowing or
            // leaving.
            if (activityResult.resultCode == Activity.RESULT_OK)
                updateDialogFragment.installApkFile(ColorResolver.getApkFile(updateDialogFragment.requireContext()))
            else updateDialogFragment.explainInstallRequestReason()
        }

        private fun onInstallResult(
            updateDialogFragment: UpdateFragment,
            activityResult: ActivityResult,
        ) {
            // Any result other than OK, such as a cancelled installer, reopens the update dialog.
            if (activityResult.resultCode != Activity.RESULT_OK)
                updateDialogFragment.showUpdateDialog()
        }
    }
}
