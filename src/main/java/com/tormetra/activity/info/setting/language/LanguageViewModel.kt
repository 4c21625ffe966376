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
     * Any stored value other than ZH_CN or ZH_TW, including an empty one, selects the Japanese
     * button.
     */
    fun getLanguageSetting(): Int {
        val language = settingModel.language
        return when {
            language == LangType.ZH_CN.value -> R.id.btn_zh_cn
            language == LangType.ZH_TW.value -> R.id.btn_zh_tw
            else -> R.id.btn_japanese
        }
    }

    /**
     * Any other id, btn_japanese included, stores an empty value, which getLanguageSetting maps
     * back to btn_japanese.
     */
    fun setLanguageSetting(settingId: Int) {
        // An empty value means no explicit language is chosen
        settingModel.language = when (settingId) {
            R.id.btn_zh_cn -> LangType.ZH_CN.value
            R.id.btn_zh_tw -> LangType.ZH_TW.value
            else -> ""
        }
    }

}
