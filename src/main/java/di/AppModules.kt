/*
 * Declares the Koin definitions the app resolves at run time, split into eight modules by area:
 * hosts, the start shell, account and settings, media, local storage, miscellaneous screens,
 * comics with search, and detail pages. Once these modules are loaded into one Koin application,
 * any get() resolves by type across every loaded module, so a definition here may depend on one
 * declared in another module. single keeps one instance per container, factory builds a new one on
 * each lookup, and viewModel ties an instance to the asking screen's ViewModelStore. A missing
 * dependency shows only when it is first resolved, not when the modules load.
 */
package di

import com.tormetra.data.repo.ComicRepoImpl
import ads.AdModel
import crypto.KeyCipher
import crypto.KeyStoreCipher
import app.account.UserManager
import app.di.AppModel
import app.setting.SettingModel
import com.tormetra.activity.collect.CollectModel
import com.tormetra.activity.collect.CollectViewModel
import com.tormetra.activity.collect.like.LikeViewModel
import com.tormetra.activity.collect.like.list.AnimeLikeViewModel
import com.tormetra.activity.collect.like.list.ComicLikeViewModel
import com.tormetra.activity.collect.like.list.FictionLikeViewModel
import com.tormetra.activity.collect.history.HistoryViewModel
import com.tormetra.activity.collect.download.DownloadViewModel
import com.tormetra.activity.collect.download.list.VideoDownloadViewModel
import com.tormetra.activity.info.purchase.PromotionModel
import db.AppRepo
import db.CollectRepository
import db.ComicRepo
import com.tormetra.activity.comic.home.ComicHomeContentViewModel
import com.tormetra.activity.comic.home.ComicHomeListViewModel
import com.tormetra.activity.comic.home.ComicHomeVewModel
import com.tormetra.activity.comic.list.ComicListViewModel
import com.tormetra.activity.game.GameViewModel
import com.tormetra.activity.category.CategoryViewModel
import db.HostRepo
import db.VideoRepository
import db.AnimeRepo
import db.FictionRepository
import com.tormetra.data.repo.AnimeRepoImpl
import com.tormetra.data.repo.FictionRepoImpl
import ob.InfoArgs
import com.tormetra.model.repo.StreamRepo
import com.tormetra.activity.animate.video.VideoModel
import com.tormetra.activity.animate.video.VideoViewModel
import introdata.AnimateIntroData
import db.MemberRepository
import com.tormetra.model.repo.MemberRepo
import androidx.room.Room
import com.tormetra.database.AppDatabase
import com.tormetra.database.ComicRecordDatabase
import db.ComicLocalRepo
import db.DownloadRepo
import db.LocalVideoRepository
import localvideo.LocalVideoModel
import com.tormetra.activity.comic.download.ComicDownloadVM
import org.koin.android.ext.koin.androidApplication
import host.HostModel
import ia.DailyTaskModel
import module.FunctionModule
import org.koin.android.ext.koin.androidContext
import com.tormetra.activity.main.MainViewModel
import com.tormetra.activity.splash.HostViewModel
import com.tormetra.activity.survey.SurveyViewModel
import sb.SurveyModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import search.SearchModel
import db.SearchRepo
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.search.SearchViewModel
import com.tormetra.activity.search.history.SearchHistoryViewModel
import com.tormetra.activity.search.result.list.AnimeSearchResultViewModel
import com.tormetra.activity.search.result.list.ComicSearchResultViewModel
import com.tormetra.activity.search.result.list.FictionSearchResultViewModel
import org.koin.dsl.module
import com.tormetra.activity.collect.history.list.AnimateHistoryViewModel
import com.tormetra.activity.collect.history.list.ComicHistoryViewModel
import com.tormetra.activity.collect.history.list.FictionHistoryViewModel
import com.tormetra.activity.collect.download.list.ComicDownViewModel
import com.tormetra.activity.offline.ComicOfflineViewModel
import com.tormetra.activity.animate.list.AnimeListViewModel
import com.tormetra.activity.fiction.list.FictionListViewModel
import com.tormetra.activity.comic.intro.IntroViewModel
import com.tormetra.activity.comic.intro.directory.DirectoryViewModel
import com.tormetra.activity.comic.intro.message.ComicSubMessageViewModel
import com.tormetra.activity.animate.intro.message.AnimeMessageViewModel
import com.tormetra.activity.comic.download.DownloadDirViewModel
import com.tormetra.activity.comic.reader.ui.activity.ReaderViewModel
import com.tormetra.activity.webView.WebViewViewModel
import com.tormetra.activity.animate.home.AnimeHomeContentViewModel
import com.tormetra.activity.animate.home.AnimeHomeListViewModel
import com.tormetra.activity.animate.home.AnimeHomeViewModel
import com.tormetra.activity.fiction.home.FictionHomeContentViewModel
import category.CategoryModel
import com.tormetra.activity.fiction.reader.book.ReadBookViewModel
import com.tormetra.activity.fiction.reader.report.FictionReportViewModel
import readbook.ReadBookModel
import ya.DataStoreFactory
import com.tormetra.activity.info.MemberModel
import com.tormetra.activity.pinlock.PinLockViewModel
import pinlock.PinLockModel
import com.tormetra.activity.offline.OfflineViewModel
import com.tormetra.activity.offline.VideoOfflineViewModel
import com.tormetra.activity.animate.video.offline.OfflineVideoViewModel
import com.tormetra.activity.info.register.BindViewModel
import com.tormetra.activity.info.register.BindMobileViewModel
import com.tormetra.activity.info.register.BindMailViewModel
import com.tormetra.activity.info.login.LoginMobileViewModel
import com.tormetra.activity.info.forget.ForgetPwdMobileViewModel
import com.tormetra.activity.info.forget.ForgetPwdMailViewModel
import com.tormetra.activity.info.changebind.ChangeBindMobileViewModel
import com.tormetra.activity.info.changebind.ChangeBindPwdViewModel
import com.tormetra.activity.info.changebind.ChangeBindMailViewModel
import com.tormetra.activity.info.pwd.ChangePwdViewModel
import com.tormetra.activity.info.setting.SettingViewModel
import com.tormetra.activity.info.setting.language.LanguageViewModel
import com.tormetra.activity.info.purchase.BuyViewModel
import com.tormetra.activity.info.purchase.PurchaseViewModel
import com.tormetra.activity.info.purchase.PurchaseHistoryViewModel
import com.tormetra.activity.info.purchase.CouponViewModel
import com.tormetra.activity.info.purchase.AppealViewModel
import com.tormetra.activity.info.redeem.RedeemCoinViewModel
import com.tormetra.activity.info.redeem.RedeemCampaignViewModel
import com.tormetra.activity.info.redeem.RedeemFriendInviteViewModel
import com.tormetra.activity.info.InviteFriendViewModel
import com.tormetra.activity.info.InstallAdAppModel
import com.tormetra.activity.info.avatar.AvatarViewModel
import com.tormetra.activity.info.notice.NoticeViewModel
import com.tormetra.activity.info.notice.MessageNoticeViewModel
import oa.VerifyCodeModel
import com.tormetra.activity.comic.intro.IntroModel
import com.tormetra.activity.comic.intro.info.InfoViewModel
import com.google.gson.Gson
import com.tormetra.activity.comic.intro.message.MessageViewModel
import com.tormetra.activity.comic.intro.report.ReportViewModel
import com.tormetra.activity.animate.intro.info.AnimeInfoViewModel
import com.tormetra.activity.animate.intro.report.AnimeReportViewModel
import com.tormetra.activity.animate.intro.episode.AnimeEpisodeViewModel
import com.tormetra.activity.animate.intro.message.AnimeSubMessageViewModel

/**
 * Each val is a separate Koin Module, and nothing in this object wires them together, so whatever
 * starts Koin must load the ones it needs; a screen whose definition sits in an unloaded module
 * fails at lookup.
 */
object AppModules {

    /** The hosts: kept apart from [networkModule], so a reload keeps the chosen hosts. */
    val remote: Module = module {
        // single: every lookup of HostModel in this container returns the same instance.
        single { HostModel() }
        // Both constructor arguments are resolved by type from the loaded modules when HostRepo is
        // first requested; a missing one throws at that moment, not at start-up.
        single { HostRepo(get(), get()) }
    }

    /** The start and the main shell: the splash's host check, the survey the shell offers. */
    val shell: Module = module {
        viewModel { HostViewModel() }
        viewModel { MainViewModel() }
        factory { SurveyModel() }
        // params.get() takes the value the screen passes through parametersOf when it asks for
        // this view model, and asking without it fails resolution. SurveyModel above is a factory,
        // so a fresh one is built whenever something resolves it.
        viewModel { params -> SurveyViewModel(params.get()) }
    }

    /** The member, the app's config and ads, likes, the DataStores they keep and the Gson view models read answers with. */
    val account: Module = module {
        // Registered under the KeyCipher type only: get<KeyCipher>() finds it, while a lookup
        // typed as KeyStoreCipher does not. androidContext() needs Koin to have been started with
        // an Android context, otherwise it throws.
        single<KeyCipher> { KeyStoreCipher(androidContext()) }
        single { DataStoreFactory() }
        single { MemberModel() }
        // factory, unlike the MemberModel single above: each lookup gets a new MemberRepository,
        // so state kept in one instance is not seen by another caller.
        factory { MemberRepository() }
        single { AppModel(androidContext()) }
        // One Gson for the whole container; every component that asks for Gson shares it.
        single { Gson() }
        single { UserManager() }
        // This is db.AppRepo; the fully qualified com.tormetra.model.repo.AppRepo two lines down
        // is a different class, so Koin keeps the two definitions under separate keys and neither
        // replaces the other.
        factory { AppRepo() }
        // The second argument is whatever loaded definition matches MemberRepo's parameter type,
        // resolved again on each lookup because this is a factory.
        factory { MemberRepo(androidContext(), get()) }
        factory { com.tormetra.model.repo.AppRepo(androidContext(), get()) }
        factory { CollectRepository() }
        single { FunctionModule() }
        single { AdModel() }
        single { DailyTaskModel() }
        single { InstallAdAppModel() }
        single { PromotionModel() }
        factory { CollectModel() }
        single { SettingModel(androidContext()) }
        factory { VerifyCodeModel() }
        // The view models from here to the end of the module take no parameters and are created
        // per ViewModelStore owner, so each screen keeps its own instance until that owner is
        // cleared.
        viewModel { BindViewModel() }
        viewModel { BindMobileViewModel() }
        viewModel { BindMailViewModel() }
        viewModel { LoginMobileViewModel() }
        viewModel { ForgetPwdMobileViewModel() }
        viewModel { ForgetPwdMailViewModel() }
        viewModel { ChangeBindMobileViewModel() }
        viewModel { ChangeBindPwdViewModel() }
        viewModel { ChangeBindMailViewModel() }
        viewModel { ChangePwdViewModel() }
        viewModel { SettingViewModel() }
        viewModel { LanguageViewModel() }
        viewModel { BuyViewModel() }
        viewModel { PurchaseViewModel() }
        viewModel { PurchaseHistoryViewModel() }
        viewModel { CouponViewModel() }
        viewModel { AppealViewModel() }
        viewModel { RedeemCoinViewModel() }
        viewModel { RedeemCampaignViewModel() }
        viewModel { RedeemFriendInviteViewModel() }
        viewModel { InviteFriendViewModel() }
        viewModel { AvatarViewModel() }
        viewModel { NoticeViewModel() }
        viewModel { MessageNoticeViewModel() }
    }

    /** Anime, novels and video: their repositories, the player's settings, the novel types and the homes' view models. */
    val media: Module = module {
        // Bound to the AnimeRepo and FictionRepository types, as with KeyCipher, so lookups must
        // ask for those types, not for the Impl classes.
        single<AnimeRepo> { AnimeRepoImpl() }
        single<FictionRepository> { FictionRepoImpl() }
        // single: every screen that resolves InfoArgs gets the same instance.
        single { InfoArgs() }
        single { VideoRepository() }
        // factory: each lookup builds a new StreamRepo, as with AnimateIntroData and ReadBookModel
        // below.
        factory { StreamRepo() }
        single { VideoModel(androidContext()) }
        factory { AnimateIntroData() }
        // As with every params -> definition in this object, the constructor value must come from
        // the caller through parametersOf, not from Koin's own definitions.
        viewModel { params -> VideoViewModel(params.get()) }
        single { CategoryModel() }
        viewModel { AnimeHomeViewModel() }
        viewModel { params -> AnimeHomeContentViewModel(params.get()) }
        viewModel { AnimeHomeListViewModel() }
        viewModel { FictionHomeContentViewModel() }
        factory { ReadBookModel() }
        viewModel { params -> ReadBookViewModel(params.get()) }
        viewModel { FictionReportViewModel() }
    }

    /** Local storage: the record and download databases, their stores and the preferences; the collect tab's view models. */
    val storage: Module = module {
        // single: getDatabase runs once per container, and the three DAOs below all come from that
        // one instance through get<ComicRecordDatabase>().
        single { ComicRecordDatabase.getDatabase(androidContext()) }
        single { get<ComicRecordDatabase>().comicRecordDao }
        single { get<ComicRecordDatabase>().animateRecordDao }
        single { get<ComicRecordDatabase>().fictionRecordDao }
        single {
            // Reuses AppDatabase.instance if something has already set it; otherwise builds the
            // file app_database and stores the result back in instance, so code reading that field
            // and Koin lookups share one database. MIGRATION_1_2 lets Room open a file written at
            // version 1, since Room throws on open when it finds no migration path between the
            // stored and the current version.
            AppDatabase.instance ?: Room.databaseBuilder(androidContext(), AppDatabase::class.java, "app_database")
                .addMigrations(AppDatabase.MIGRATION_1_2).build().also { AppDatabase.instance = it }
        }
        // Both DAOs come from the AppDatabase single above, so they work on that same database.
        single { get<AppDatabase>().comicDownloadJobDao() }
        single { get<AppDatabase>().localVideoDao() }
        // The argument is resolved by type on first request; with several DAO types declared
        // above, each constructor's parameter type decides which one it receives.
        single { DownloadRepo(get()) }
        single { ComicLocalRepo(androidContext(), get()) }
        single { LocalVideoRepository(get()) }
        single { LocalVideoModel(androidContext(), get()) }
        // Declared with single rather than viewModel: one instance serves every caller in the
        // container, and no screen's ViewModelStore owns or clears it. androidApplication() needs
        // Koin started with an Application context.
        single { ComicDownloadVM(androidApplication()) }
        viewModel { CollectViewModel() }
        viewModel { LikeViewModel() }
        viewModel { ComicLikeViewModel() }
        viewModel { AnimeLikeViewModel() }
        viewModel { FictionLikeViewModel() }
        viewModel { HistoryViewModel() }
        viewModel { DownloadViewModel() }
        viewModel { VideoDownloadViewModel() }
        viewModel { ComicHistoryViewModel() }
        viewModel { AnimateHistoryViewModel() }
        viewModel { FictionHistoryViewModel() }
        viewModel { ComicDownViewModel() }
    }

    /** The PIN lock, search, web page and offline screens. */
    val misc: Module = module {
        // single: one PinLockModel per container, while PinLockViewModel below takes its
        // constructor value from the caller, not from this definition.
        single { PinLockModel(androidContext()) }
        viewModel { params -> PinLockViewModel(params.get()) }
        viewModel { WebViewViewModel() }
        viewModel { OfflineViewModel() }
        viewModel { VideoOfflineViewModel() }
        viewModel { ComicOfflineViewModel() }
        viewModel { params -> OfflineVideoViewModel(params.get()) }
    }

    /** The comics and the search: their repositories and the search's tags and history. */
    val content: Module = module {
        // Bound to the ComicRepo type only.
        single<ComicRepo> { ComicRepoImpl() }
        viewModel { ComicHomeVewModel() }
        viewModel { params -> ComicHomeContentViewModel(params.get()) }
        viewModel { ComicHomeListViewModel() }
        viewModel { params -> ComicListViewModel(params.get()) }
        viewModel { params -> AnimeListViewModel(params.get()) }
        viewModel { params -> FictionListViewModel(params.get()) }
        viewModel { ReaderViewModel() }
        viewModel { GameViewModel() }
        viewModel { CategoryViewModel() }
        single { SearchModel() }
        factory { SearchRepo() }
        // Declared with factory rather than viewModel, like the three search result classes below:
        // each lookup builds a new object that no ViewModelStore keeps, so Koin does not carry it
        // across a configuration change.
        factory { FilterViewModel() }
        viewModel { SearchViewModel() }
        viewModel { SearchHistoryViewModel() }
        factory { AnimeSearchResultViewModel() }
        factory { ComicSearchResultViewModel() }
        factory { FictionSearchResultViewModel() }
    }

    /** The detail pages: a comic's or an anime's intro with its directory, comments, info and report. */
    val intro: Module = module {
        // factory: a new IntroModel is built with the Android context on each lookup.
        factory { IntroModel(androidContext()) }
        viewModel { InfoViewModel() }
        viewModel { params -> MessageViewModel(params.get()) }
        viewModel { params -> ComicSubMessageViewModel(params.get()) }
        viewModel { ReportViewModel() }
        viewModel { AnimeInfoViewModel() }
        viewModel { AnimeReportViewModel() }
        viewModel { params -> AnimeEpisodeViewModel(params.get()) }
        viewModel { params -> AnimeSubMessageViewModel(params.get()) }
        // This definition and the three after it each need a caller-supplied value, as do the
        // other params -> entries above.
        viewModel { params -> IntroViewModel(params.get()) }
        viewModel { params -> DirectoryViewModel(params.get()) }
        viewModel { params -> AnimeMessageViewModel(params.get()) }
        viewModel { params -> DownloadDirViewModel(params.get()) }
    }
}
