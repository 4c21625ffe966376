/*
 * Koin module that registers these presenters, view models, stores and repositories, each built
 * with its no-argument constructor, so none of them gets collaborators from Koin through this
 * module. Three entries are single definitions: one instance is created on first request and
 * shared after that. All the others are factory definitions, built fresh on every injection. The
 * module has no effect until it is passed to startKoin or loadKoinModules, and even then a
 * constructor runs only when something asks for that type.
 */
package com.tormetra.app

import app.account.MemberScope
import app.account.password.ChangePwdParams
import app.account.password.ChangePwdPresenter
import app.account.password.ChangePwdViewModel
import app.ad.manager.AdDataManager
import app.animate.detail.StreamViewModel
import app.animate.home.AnimateHomePresenter
import app.animate.info.AnimateEpisodePresenter
import app.animate.info.AnimateInfoPresenter
import app.animate.intro.AnimateReportPresenter
import app.animate.list.AnimateListPresenter
import app.animate.list.AnimateListPresenter2
import app.animate.list.AnimateParams
import app.collect.CollectRecordPresenter
import app.collect.FavoritePresenter
import app.collect.history.HistoryPresenterImpl
import app.collect.history.list.AnimateListViewModel
import app.collect.history.list.CollectViewModel
import app.collect.history.list.FictionListViewModel
import app.collect.like.LikePresenterImpl
import app.collect.like.list.AnimateCollectPresenter
import app.collect.like.list.ComicCollectPresenter
import app.comic.home.ComicHomePresenter
import app.comic.home.ComicHomePresenter2
import app.comic.info.rx.DomainViewModelImpl
import app.comic.intro.presenter.ComicDetailViewModel
import app.comic.intro.presenter.ComicHistoryViewModel
import app.comic.intro.presenter.ComicInfoPresenter
import app.comic.list2.ComicStore
import app.comic.list2.ComicViewModel
import app.fiction.category.list.FictionCategoryListPresenter
import app.fiction.category.list.FictionListPresenter2
import app.fiction.home.FictionHomePresenter
import app.fiction.reader.FictionPresenter
import app.fiction.reader.FictionReportPresenter
import app.info.login.LoginPresenter2
import app.main.ComicPager
import app.main.headertab.HeaderDoubleListTabPresenter
import app.main.headertab.HeaderListTabPresenter
import app.register.RegisterParams
import app.register.RegisterPresenter2
import app.search.SearchPresenter2
import app.survey.LogStore
import app.survey.SurveyPresenter
import app.tag.channel.AnimateTagChannelPresenter
import app.tag.channel.FictionTagChannelPresenter
import c.a.a.e.purchase.MemberWebPresenter
import c.a.a.e.purchase.PurchaseHistoryPresenter
import com.tormetra.activity.collect.like.list.FictionViewModel
import com.tormetra.activity.comic.list.ComicListPresenter
import com.tormetra.activity.domain.ComicHomeView
import com.tormetra.activity.info.purchase.PurchaseWebPresenter
import com.tormetra.activity.info.setting.SettingPresenter
import com.tormetra.activity.info.verify.VerifyPresenter
import com.tormetra.activity.main.header.HeaderTabModel
import com.tormetra.activity.search.viewmodel.SearchViewModel
import com.tormetra.activity.search.viewmodel.detail.SearchDetailViewModel
import com.tormetra.activity.search.viewmodel.detail.SearchFictionViewModel
import com.tormetra.activity.search.viewmodel.detail.SearchResultViewModel
import com.tormetra.activity.web.WebPresenterImpl
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.FictionRepo
import com.tormetra.model.repo.MemberRepo
import com.tormetra.model.repo.StreamRepo
import forgetpwd.ForgetPwdPresenter
import org.koin.dsl.module

/**
 * The older app.* presenters, models and repositories of AppApplication's appModule whose classes
 * do not compile yet (kept-out.txt): moved here so that AppApplication starts without them, and
 * loaded with the other modules once they compile.
 */
val presenterModule = module {
    // Single, so every screen that injects it gets the same instance, and any state in it, until
    // Koin is stopped.
    single { CollectRecordPresenter() }
    // Also single, so any ad data it keeps is seen by all its users; as a factory, each screen
    // would get its own instance instead.
    single { AdDataManager() }
    // Repositories are factories: each injection gets a new object, so nothing held in a
    // repository field is shared between screens.
    factory { AppRepo() }
    factory { MemberRepo() }
    factory { AnimateRepo() }
    factory { FictionRepo() }
    factory { StreamRepo() }
    factory { ComicHomeView() }
    factory { ComicPager() }
    factory { HeaderTabModel() }
    // The two comic home presenters differ in scope: ComicHomePresenter2 is shared, while
    // ComicHomePresenter is rebuilt for each injection.
    single { ComicHomePresenter2() }
    factory { ComicHomePresenter() }
    factory { ComicDetailViewModel() }
    factory { ComicHistoryViewModel() }
    factory { ComicInfoPresenter() }
    factory { DomainViewModelImpl() }
    factory { AnimateHomePresenter() }
    factory { FictionHomePresenter() }
    factory { HeaderListTabPresenter() }
    factory { HeaderDoubleListTabPresenter() }
    factory { ComicStore() }
    factory { ComicListPresenter() }
    factory { ComicViewModel() }
    // Parameter holders are factories too, so a value set on one injected AnimateParams is not
    // visible through another injection of it.
    factory { AnimateParams() }
    factory { AnimateListPresenter2() }
    factory { AnimateListPresenter() }
    factory { FictionListPresenter2() }
    factory { FictionCategoryListPresenter() }
    factory { StreamViewModel() }
    factory { AnimateEpisodePresenter() }
    factory { AnimateInfoPresenter() }
    factory { AnimateReportPresenter() }
    factory { FictionPresenter() }
    factory { FictionReportPresenter() }
    factory { AnimateTagChannelPresenter() }
    factory { FictionTagChannelPresenter() }
    factory { MemberScope() }
    // Likewise, if a screen and a presenter each inject RegisterParams, they get separate objects.
    factory { RegisterParams() }
    factory { RegisterPresenter2() }
    factory { LoginPresenter2() }
    factory { VerifyPresenter() }
    // Same for ChangePwdParams: each injection starts from a fresh object.
    factory { ChangePwdParams() }
    factory { ChangePwdViewModel() }
    factory { ChangePwdPresenter() }
    factory { ForgetPwdPresenter() }
    factory { SettingPresenter() }
    factory { SearchPresenter2() }
    factory { SearchViewModel() }
    factory { SearchDetailViewModel() }
    factory { SearchResultViewModel() }
    factory { SearchFictionViewModel() }
    factory { FavoritePresenter() }
    factory { LikePresenterImpl() }
    factory { HistoryPresenterImpl() }
    factory { ComicCollectPresenter() }
    factory { AnimateCollectPresenter() }
    factory { FictionViewModel() }
    factory { CollectViewModel() }
    factory { AnimateListViewModel() }
    factory { FictionListViewModel() }
    factory { LogStore() }
    factory { SurveyPresenter() }
    factory { WebPresenterImpl() }
    factory { MemberWebPresenter() }
    factory { PurchaseHistoryPresenter() }
    // Changing any factory here to single would make it outlive its screen and carry its state
    // into the next screen that injects it.
    factory { PurchaseWebPresenter() }
            }
