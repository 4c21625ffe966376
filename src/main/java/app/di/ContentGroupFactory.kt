/*
 * Produces a LanguagePresenterImpl, not a content-group object, from the Context and SettingModel
 * that scope supplies; params is unused and each invoke makes a new presenter.
 */
package app.di

import android.content.Context
import app.setting.SettingModel
import app.setting.language.LanguagePresenterImpl

class ContentGroupFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        val context: Context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val settingModel: SettingModel = scope.f.a.a(g0.a.a.a.g("", SettingModel::class, null, g0.a.a.e.b.a)) as SettingModel
        return LanguagePresenterImpl(context, settingModel)
    }
}
