/*
 * Each invoke call builds a new SettingModel from one Context value; params is never read.
 */
package app.di

import app.setting.SettingModel

/** Builds a [SettingModel] from the scope's context. */
class ContextHolderFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> SettingModel {
    override fun invoke(params: g0.a.a.e.a): SettingModel {
        // The cast throws if the value is null or not a Context.
        val baseContext = scope.f.a.a(g0.a.a.a.g("", android.content.Context::class, null, g0.a.a.e.b.a)) as android.content.Context
        return SettingModel(baseContext)
    }
}
