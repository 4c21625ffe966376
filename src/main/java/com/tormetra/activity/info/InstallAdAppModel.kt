/*
 * Turns recommended-ad records into install offers and works out how many install rewards a member
 * can still earn. filterUninstalled keeps only the records whose package the device's package
 * manager does not report as installed, and pickInstallAdApp converts such records into
 * InstallAdApp values and returns one at random. getRemainingInstallReward adds the member's
 * installed count to the number of uninstalled ads and caps the sum at the configured limit. A
 * package name is held in a preference-backed property, and InstallAdApp can be passed through a
 * Parcel.
 */
package com.tormetra.activity.info

import android.os.Parcel
import android.os.Parcelable
import ads.AdModel
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.AdModeDataBean
import app.di.AppModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import extensions.appInstalled
import o3.PrefHelper

class InstallAdAppModel : KoinComponent {
    /**
     * The three dependencies are resolved from Koin on first use, so they need to be registered
     * only by the time a method that reads them runs.
     */
    private val adRepository by lazy { get<AdModel>() }
    private val appConfig by lazy { get<AppModel>() }
    private val memberModel by lazy { get<MemberModel>() }
    /**
     * Every read and write of packageName goes through this preference delegate, keyed
     * pref_install_ad_app, with "" as its default.
     */
    private val installedAdAppStore = PrefHelper.preference("pref_install_ad_app", "")
    /** The package of the ad app the member went to install, kept until its coins are claimed. */
    var packageName by installedAdAppStore

    /** 未安裝廣告的推薦應用程式 */
    data class InstallAdApp(
        /** 廣告編號 */
        val adId: Int,
        /** 應用程式的包名 */
        val packageName: String,
        /** 應用程式名稱 */
        val appName: String,
        /** 應用程式圖示 */
        val appIcon: String,
        /** 下載連結 */
        val appLink: String
    ): Parcelable {
        /**
         * Returns 0 because the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The write order here must stay the same as the read order in createFromParcel,
            // because a Parcel is read back by position.
            out.writeInt(adId)
            out.writeString(packageName)
            out.writeString(appName)
            out.writeString(appIcon)
            out.writeString(appLink)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InstallAdApp> = InstallAdAppCreator()
        }

        class InstallAdAppCreator: Parcelable.Creator<InstallAdApp> {
            override fun createFromParcel(parcel: Parcel): InstallAdApp {
                val adId = parcel.readInt()
                val packageName = parcel.readString()
                val appName = parcel.readString()
                val appIcon = parcel.readString()
                val appLink = parcel.readString()
                // readString can return null, and each !! turns a missing string into a
                // NullPointerException rather than an InstallAdApp with empty fields.
                return InstallAdApp(
                    adId,
                    packageName!!,
                    appName!!,
                    appIcon!!,
                    appLink!!
                )
            }

            override fun newArray(size: Int): Array<InstallAdApp?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /** 挑選一未安裝的推薦應用程式 (none when every one is installed) */
        fun pickInstallAdApp(uninstalledAda: List<AdModeDataBean>) = uninstalledAda.map {
            // Every record's package_name, app_name, app_icon and link must be non-null, or !!
            // throws before any pick is made; an empty input list gives null from randomOrNull.
            InstallAdApp(
                packageName = it.package_name!!,
                adId = it.ad_id,
                appName = it.app_name!!,
                appIcon = it.app_icon!!,
                appLink = it.link!!
            )
        }.randomOrNull()

        /** 過濾未安裝的推薦應用程式 */
        fun List<AdModeDataBean>.filterUninstalled(): java.util.ArrayList<AdModeDataBean> {
            // Records that pass keep their input order, and each record costs one package-manager
            // lookup.
            val uninstalledAds = arrayListOf<AdModeDataBean>()
            forEach { bean ->
                val packageName = bean.package_name!!
                val packageManager = AppApplication.instance.packageManager
                if (packageManager.appInstalled(packageName).not()) {
                    uninstalledAds += bean
                }
            }
            return uninstalledAds
        }
    }

    /** 剩餘安裝獎勵次數 */
    fun getRemainingInstallReward(): Int {
        // A null ad list from the repository counts as zero uninstalled ads.
        val uninstalledAdsNum = adRepository.getInstallAds()?.filterUninstalled()?.count() ?: 0
        val totalAds = getInstalledCount2() + uninstalledAdsNum
        // No limit kept yet (the app info not loaded) counts as 0.
        val count = appConfig.getAppInfo().adAppInstallTimes.toIntOrNull() ?: 0
        // For a nonzero limit the result is the smaller of the limit and totalAds. For example,
        // with a limit of 5, 2 installed and 1 uninstalled, the result is 3. With 6 uninstalled
        // the sum is 8, so the result is capped at 5.
        val remaining = when(count) {
            0 -> 0
            else -> if (totalAds > count) count else totalAds
        }
        return remaining
    }

    /** 推薦APP已安裝次數 */
    fun getInstalledCount2() = memberModel.getUserInfo().installedCount

    /** 已安裝的推薦應用程式 */
    fun setInstalledAdApp(packageName: String) {
        this.packageName = packageName
    }
}
