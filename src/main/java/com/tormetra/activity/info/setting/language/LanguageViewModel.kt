package com.tormetra.activity.info.setting.language

import androidx.lifecycle.ViewModel
import com.tormetra.R
import com.tormetra.model.type.LangType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.setting.SettingModel

class LanguageViewModel : ViewModel(), KoinComponent {

    private val settingModel: SettingModel by inject()

    /**
     * Any stored value other than ZH_CN or ZH_TW, including an empty one, selects the automatic
     * button.
     */
    fun getLanguageSetting(): Int {
        val language = settingModel.language
        return when {
            language == LangType.ZH_CN.value -> R.id.lang_cn
            language == LangType.ZH_TW.value -> R.id.lang_tw
            else -> R.id.lang_auto
        }
    }

    /**
     * Any other id, lang_auto included, stores an empty value, which getLanguageSetting maps
     * back to lang_auto.
     */
    fun setLanguageSetting(settingId: Int) {
        // An empty value means no explicit language is chosen
        settingModel.language = when (settingId) {
            R.id.lang_cn -> LangType.ZH_CN.value
            R.id.lang_tw -> LangType.ZH_TW.value
            else -> ""
        }
    }

}
