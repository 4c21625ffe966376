/*
 * Builds a HeaderListTabPresenter from caller-supplied HeaderListArgs plus four collaborators
 * taken from scope: Context, HeaderListTabModel, HeaderTabPresenter and AdDataManager.
 */
package app.di

import android.content.Context
import app.ad.manager.AdDataManager
import app.main.headertab.HeaderListArgs
import app.main.headertab.HeaderListTabModel
import app.main.headertab.HeaderListTabPresenter
import app.share.tabs.header.HeaderTabPresenter

class BookmarkFactory(val scope: g0.a.c.a.a) : (g0.a.a.e.a) -> Any {
    override fun invoke(params: g0.a.a.e.a): Any {
        // Only this argument comes from params; if params.a() returns anything but HeaderListArgs,
        // the cast throws ClassCastException before any scope lookup runs.
        val args: HeaderListArgs = params.a() as HeaderListArgs
        val context: Context = scope.f.a.a(g0.a.a.a.g("", Context::class, null, g0.a.a.e.b.a)) as Context
        val tabModel: HeaderListTabModel = scope.f.a.a(g0.a.a.a.g("", HeaderListTabModel::class, null, g0.a.a.e.b.a)) as HeaderListTabModel
        val headerTabPresenter: HeaderTabPresenter = scope.f.a.a(g0.a.a.a.g("", HeaderTabPresenter::class, null, g0.a.a.e.b.a)) as HeaderTabPresenter
        val adDataManager: AdDataManager = scope.f.a.a(g0.a.a.a.g("", AdDataManager::class, null, g0.a.a.e.b.a)) as AdDataManager
        // Constructor order differs from lookup order: args goes third, between tabModel and
        // headerTabPresenter.
        return HeaderListTabPresenter(context, tabModel, args, headerTabPresenter, adDataManager)
    }
}
