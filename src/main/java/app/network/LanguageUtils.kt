/*
 * Applies the app's stored language choice to a context's resources, falling back to the system
 * locale.
 */
package app.network

import android.content.Context
import android.os.Build
import android.os.LocaleList
import app.di.PreferenceDelegate
import com.tormetra.app.AppApplication
import com.tormetra.model.type.LangType
import java.util.Locale

/**
 * 自定义语言选择
 */
class LanguageUtils {
    companion object {
        fun setAppLanguage(context: Context) {
            val language by PreferenceDelegate("pref_app_lang", "", AppApplication.instance, "17memie")

            val resources = context.resources
            val dm = resources.displayMetrics
            val conf = resources.configuration

            // Any stored value other than the two Chinese variants selects the system locale.
            conf.setLocale(when (language) {
                LangType.ZH_CN.value -> Locale("zh", Locale.CHINA.country)
                LangType.ZH_TW.value -> Locale("zh", Locale.TAIWAN.country)
                else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // From Android N the first entry of the system locale list is used; before
                    // that, the JVM default locale.
                    LocaleList.getDefault()[0]
                } else {
                    Locale.getDefault()
                }
            })
            resources.updateConfiguration(conf, dm)
        }
    }
}
