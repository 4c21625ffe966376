/*
 * Connects the language picker screen to the stored language setting in SettingModel. attachView
 * must run first, because it stores the view that both other handlers use. onViewCreated reads the
 * saved language and checks the matching radio option. onLanguageClick shows the switch dialog for
 * a recognised option and then writes the new language value to the model.
 */
package app.setting.language

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import app.base.BasePresenter
import app.setting.SettingModel
import com.tormetra.R
import com.tormetra.model.type.LangType

class LanguagePresenterImpl(context: Context, private val model: SettingModel) : LanguagePresenter, BasePresenter<LanguageView>(context, model) {
    /**
     * Set only in attachView; calling either handler before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mView: LanguageView

    override fun attachView(view: LanguageView) {
        this.mView = view
        super.attachView(view)
    }

    /**
     * Each recognised id shows the same dialog and then stores a value; an id outside the three
     * options changes nothing.
     */
    override fun onLanguageClick(@IdRes id: Int) {
        when (id) {
            R.id.rdoInfoLangAuto -> {
                mView.onShowSwitchLangDialog(context.getString(R.string.text_system_language_title),
                    context.getString(R.string.text_system_language_msg))
                // Writes the same value as the delegate default, so Auto matches a language
                // preference that was never set.
                model.language = ""
            }
            R.id.rdoInfoLangCN -> {
                mView.onShowSwitchLangDialog(context.getString(R.string.text_system_language_title),
                    context.getString(R.string.text_system_language_msg))
                model.language = LangType.ZH_CN.value
            }
            R.id.rdoInfoLangHant -> {
                mView.onShowSwitchLangDialog(context.getString(R.string.text_system_language_title),
                    context.getString(R.string.text_system_language_msg))
                model.language = LangType.ZH_TW.value
            }
        }
    }

    /**
     * Calls super first, then initView, and only after that restores the selection, so the radio
     * group is set up before any option is checked.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.mView.initView()
        // Any stored value other than the two LangType values, including the default, selects the
        // Auto option.
        when (model.language) {
            LangType.ZH_CN.value -> mView.updateLanguageSelect(R.id.rdoInfoLangCN)
            LangType.ZH_TW.value -> mView.updateLanguageSelect(R.id.rdoInfoLangHant)
            else -> mView.updateLanguageSelect(R.id.rdoInfoLangAuto)
        }
    }

    /**
     * Left empty, so this presenter takes nothing from the component.
     */
    override fun updateRepoComponent(component: Any) {

    }
}
