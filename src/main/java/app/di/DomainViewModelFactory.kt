/*
 * Builds a SettingPresenter from four dependencies taken from scope: a Context, a SettingModel, a
 * UserManager and a DomainViewModel, each cast to its class. params is never read, so callers need
 * not supply an argument.
 */
package app.di

import android.content.Context
import app.account.UserManager
import app.setting.SettingModel
import app.setting.SettingPresenter
import com.tormetra.activity.main.domainm.viewmodel.DomainViewModel

class DomainViewModelFactory(val scope: g0.a.c.a.a) : Function1<g0.a.a.e.a, SettingPresenter> {
    override fun invoke(params: g0.a.a.e.a): SettingPresenter {
        return SettingPresenter(
            context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context,
            model = scope.f.a.a(g0.a.a.a.g("", SettingModel::class, null, g0.a.a.e.b.a)) as SettingModel,
            memberManager = scope.f.a.a(g0.a.a.a.g("", UserManager::class, null, g0.a.a.e.b.a)) as UserManager,
            viewModel = scope.f.a.a(g0.a.a.a.g("", DomainViewModel::class, null, g0.a.a.e.b.a)) as DomainViewModel
        )
    }
}
