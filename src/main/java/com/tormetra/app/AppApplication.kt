package com.tormetra.app

import android.content.ComponentCallbacks2
import android.content.Intent
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.multidex.MultiDexApplication
import c.j.a.c.b.n.e
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.facebook.cache.disk.DiskCacheConfig
import com.facebook.common.internal.Supplier
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.cache.MemoryCacheParams
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.koushikdutta.async.AsyncServer
import com.koushikdutta.async.http.server.AsyncHttpServer
import com.tormetra.R
import app.animate.detail.ByteArrayRequest
import app.animate.detail.PlayerPrefs
import app.animate.detail.ResponseCallback
import app.animate.detail.ResponseHandler
import app.animate.detail.StreamViewModel
import app.animate.home.AnimateHomePresenter
import app.animate.home.AnimateHomePresenter2
import app.animate.intro.AnimateIntroModel
import app.animate.intro.AnimateReportPresenter
import app.animate.info.AnimateEpisodePresenter
import app.animate.info.AnimateInfoPresenter
import app.animate.list.AnimateListPresenter
import app.animate.list.AnimateListPresenter2
import app.animate.list.AnimateParams
import com.tormetra.activity.animate.record.AnimateRecordViewModel
import app.collect.CollectRecordPresenter
import app.collect.FavoritePresenter
import app.collect.history.HistoryPresenterImpl
import app.collect.history.list.AnimateListViewModel
import app.collect.history.list.CollectViewModel
import app.collect.history.list.FictionListViewModel
import app.collect.like.LikePresenterImpl
import app.collect.like.list.AnimateCollectPresenter
import app.collect.like.list.ComicCollectPresenter
import com.tormetra.activity.collect.like.list.FictionViewModel
import app.comic.home.ComicHomePresenter
import app.comic.home.ComicHomePresenter2
import app.comic.home.ComicHomePresenter3
import app.comic.intro.presenter.ComicDetailViewModel
import app.comic.intro.presenter.ComicHistoryViewModel
import app.comic.intro.presenter.ComicInfoPresenter
import app.comic.intro.presenter.ComicIntroModel
import app.comic.intro.presenter.ComicReportPresenter
import com.tormetra.activity.comic.intro.record.RecordViewModel
import com.tormetra.activity.comic.list.ComicListPresenter
import app.comic.list2.ComicStore
import app.comic.list2.ComicViewModel
import app.image.cancel.MemoryTrimmableRegistry
import app.image.cancel.MemoryCacheParamsSupplier
import com.tormetra.activity.comic.reader.manager.PreferenceManager
import app.model.ReaderGesturePrefs
import app.comic.info.rx.DomainViewModelImpl
import com.tormetra.activity.domain.ComicHomeView
import app.domain.DomainManager
import app.fiction.category.list.CategoryListModel
import app.fiction.category.list.FictionCategoryListPresenter
import app.fiction.category.list.FictionListPresenter2
import app.fiction.home.FictionHomePresenter
import app.fiction.home.FictionHomeState
import app.fiction.reader.FictionPresenter
import app.fiction.reader.FictionReportPresenter
import app.fiction.reader.ReaderSettings
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import app.account.AdState
import app.account.MemberScope
import app.account.UserManager
import app.changebind.pwd.ChangeMobileModel
import app.changebind.pwd.ChangeMobilePresenter
import forgetpwd.ForgetPwdModel
import forgetpwd.ForgetPwdPresenter
import app.info.login.LoginModel
import app.info.login.LoginPresenter2
import app.account.password.ChangePwdParams
import app.account.password.ChangePwdPresenter
import app.account.password.ChangePwdViewModel
import app.account.password.PwdFormState
import c.a.a.e.purchase.MemberWebPresenter
import c.a.a.e.purchase.PurchaseHistoryPresenter
import c.a.a.e.purchase.PurchaseModel
import com.tormetra.activity.info.purchase.PurchaseWebPresenter
import app.register.RegisterParams
import app.register.RegisterPresenter2
import app.setting.SettingModel
import com.tormetra.activity.info.setting.SettingPresenter
import app.setting.language.LanguagePresenterImpl
import app.terms.TermsModel
import app.terms.TermsPresenter
import app.verify.CountDownModel
import com.tormetra.activity.info.verify.VerifyPresenter
import app.main.ComicPager
import com.tormetra.activity.main.domainm.viewmodel.DomainViewModel
import com.tormetra.activity.main.header.HeaderTabModel
import app.share.tabs.header.HeaderTabPresenter
import app.main.headertab.HeaderDoubleListTabPresenter
import app.main.headertab.HeaderListTabModel
import app.main.headertab.HeaderListTabPresenter
import app.tag.channel.AnimateTagChannelPresenter
import app.tag.channel.ComicTagChannelPresenter
import app.tag.channel.FictionTagChannelPresenter
import app.tag.channel.TagChannelModel
import app.pinlock.PinLockModel
import app.pinlock.PinLockPresenterImpl
import app.search.SearchModel
import app.search.SearchPresenter2
import app.search.history.SearchHistoryPresenter
import com.tormetra.activity.search.viewmodel.SearchViewModel
import com.tormetra.activity.search.viewmodel.detail.SearchDetailViewModel
import com.tormetra.activity.search.viewmodel.detail.SearchFictionViewModel
import com.tormetra.activity.search.viewmodel.detail.SearchResultViewModel
import app.survey.LogStore
import app.survey.SurveyPresenter
import com.tormetra.activity.web.WebPresenterImpl
import app.web.WebViewModel
import app.ad.manager.AdDataManager
import app.analytics.AppCenterTracker
import app.analytics.TrackerHub as EventManagerImpl
import app.analytics.FirebaseTracker
import app.analytics.GoogleAnalyticsTracker
import app.analytics.BaseTracker as Track
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.AppRepo
import com.tormetra.model.repo.CollectRepo
import com.tormetra.model.repo.ComicRepo
import com.tormetra.model.repo.FictionRepo
import com.tormetra.model.repo.MemberRepo
import com.tormetra.model.repo.SearchRepo
import com.tormetra.model.repo.StreamRepo
import app.network.LanguageUtils
import app.network.NetworkManager
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import java.io.ByteArrayInputStream
import java.io.File
import java.net.InetAddress
import kotlin.system.exitProcess

class AppApplication : MultiDexApplication()  {

    private val memoryTrimmable = MemoryTrimmableRegistry()
    private val trackList: ArrayList<Track> by lazy {
        arrayListOf<Track>().apply {
            val googleTracker: Tracker = GoogleAnalytics.getInstance(this@AppApplication).newTracker(R.xml.global_tracker)
            add(GoogleAnalyticsTracker(googleTracker))

            val firebase = FirebaseAnalytics.getInstance(this@AppApplication)
            add(FirebaseTracker(firebase))

            add(AppCenterTracker(this@AppApplication))
        }
    }
    val eventManager: EventManagerImpl by lazy {
        EventManagerImpl(trackList)
    }

    lateinit var mPreferenceManager: PreferenceManager

    private val httpServer: AsyncHttpServer by lazy {
        AsyncHttpServer()
    }

    private val activityLifecycle: ActivityLifecycle by lazy {
        ActivityLifecycle()
    }

    override fun onCreate() {
        super.onCreate()
        startKoin { androidContext(this@AppApplication); modules(appModule, networkModule) }
        instance = this
        registerActivityLifecycleCallbacks(activityLifecycle)
        LanguageUtils.setAppLanguage(this)
        initFresco()
        mPreferenceManager = PreferenceManager(this)
        initPixels()
        initAsyncHttpServer()
    }

    private fun initAsyncHttpServer() {
        httpServer.stop()
        httpServer.addAction("GET", "/temp_hd.m3u8") { request, response ->
            val file = File(filesDir.path, "/temp_hd.m3u8")
            response.sendFile(file)
        }
        httpServer.addAction("GET", "/temp_sd.m3u8") { request, response ->
            val file = File(filesDir.path, "/temp_sd.m3u8")
            response.sendFile(file)
        }
        httpServer.addAction("GET", "/temp_ts") { request, response ->
            val urlTS = request.query["ts_url"]
            if (urlTS != null && urlTS.isNotEmpty()) {
                val url = urlTS[0]
                val request = ResponseHandler(this, url, object : ResponseCallback {
                    override fun onResponse(data: ByteArray) {
                        val inputStream = ByteArrayInputStream(data)
                        response.sendStream(inputStream, data.size.toLong())
                    }

                    override fun onSuccess() {
                        response.end()
                    }
                }, "")
                val params = HashMap<String, String>()
                val tag = request.tag
                val key = request.key
                val timestamp = (System.currentTimeMillis() / 1000 + 1800).toString()
                val nonceStr = e.a(16)
                val auth = e.d("md5|$key|$timestamp|$nonceStr|$tag")
                params["X-JSL-API-AUTH"] = "md5|$timestamp|$nonceStr|$auth"
                val byteArrayRequest = ByteArrayRequest(Request.Method.GET, request.tag, params, null, {
                    request.handleResponse(it)
                }, {
                    request.handleError(it)
                })
                byteArrayRequest.setRetryPolicy(DefaultRetryPolicy(1000, 1, 1.0f))
                NetworkManager.getInstance().createRequestQueue().add(byteArrayRequest)
            }
        }
        AsyncServer.getDefault().listen(InetAddress.getLoopbackAddress(), 1140, httpServer.listenCallback)
    }

    private fun initFresco() {
        val configBuilder = getImagePipelineConfigBuilder()
        val imagePipelineConfig = configBuilder.build()
        val context = applicationContext
        Fresco.initialize(context, imagePipelineConfig)
    }

    private fun initPixels() {
        val metrics = DisplayMetrics()
        val windowManager = getSystemService("window") as WindowManager
        val display = windowManager.defaultDisplay
        display.getMetrics(metrics)
        AppApplication.mWidthPixels = metrics.widthPixels
        mHeightPixels = metrics.heightPixels
        AppApplication.mCoverWidthPixels = AppApplication.mWidthPixels / 3
        AppApplication.mCoverHeightPixels =
            AppApplication.mCoverWidthPixels * mHeightPixels / AppApplication.mWidthPixels
        AppApplication.mLargePixels = AppApplication.mWidthPixels * 3 * mHeightPixels
    }

    override fun onLowMemory() {
        super.onLowMemory()
        val imagePipelineFactory = ImagePipelineFactory.getInstance()
        imagePipelineFactory.imagePipeline.clearMemoryCaches()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            memoryTrimmable.trim(MemoryTrimType.OnCloseToDalvikHeapLimit)
            val imagePipelineFactory = ImagePipelineFactory.getInstance()
            imagePipelineFactory.imagePipeline.clearMemoryCaches()
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN){
            memoryTrimmable.trim(MemoryTrimType.OnAppBackgrounded)
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND || level == ComponentCallbacks2.TRIM_MEMORY_MODERATE || level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            memoryTrimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
        } else {
            Log.d("TEST", "default - level = $level")
        }
    }

    /**
     * 退出應用
     */
    fun exitApp() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        exitProcess(0)
    }

    override fun onTerminate() {
        unregisterActivityLifecycleCallbacks(activityLifecycle)
        httpServer.stop()
        super.onTerminate()
    }

    fun getImagePipelineConfigBuilder(): ImagePipelineConfig.Builder {
        val memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance()
        val imagePipelineConfigBuilder = ImagePipelineConfig.newBuilder(this)
        imagePipelineConfigBuilder.setBitmapMemoryCacheParamsSupplier(object :
            Supplier<MemoryCacheParams> {
            override fun get(): MemoryCacheParams {
                return MemoryCacheParamsSupplier(this@AppApplication).get()
            }
        })
        val diskCacheConfigBuilder = DiskCacheConfig.newBuilder(this)
        val cacheDir = cacheDir
        diskCacheConfigBuilder.setBaseDirectoryPath(cacheDir)
        diskCacheConfigBuilder.setBaseDirectoryName("stuff")
        diskCacheConfigBuilder.setMaxCacheSize(MAX_DISK_CACHE_SIZE)
        imagePipelineConfigBuilder.setMainDiskCacheConfig(diskCacheConfigBuilder.build())
        imagePipelineConfigBuilder.setProgressiveJpegConfig(SimpleProgressiveJpegConfig())
        imagePipelineConfigBuilder.setResizeAndRotateEnabledForNetwork(false)
        imagePipelineConfigBuilder.setDownsampleEnabled(true)
        imagePipelineConfigBuilder.setBitmapsConfig(Bitmap.Config.RGB_565)
        imagePipelineConfigBuilder.setMemoryTrimmableRegistry(memoryTrimmableRegistry)
        imagePipelineConfigBuilder.setMemoryTrimmableRegistry(memoryTrimmable) //适配fresco
        return imagePipelineConfigBuilder
    }

    val okHttpClient: OkHttpClient
        get() = get<OkHttpClient>()

    val preferenceManager: PreferenceManager
        get() = mPreferenceManager


    private val appModule = module {
        single { this@AppApplication }
        single { AppModel(instance) }
        single { UserManager() }
        single { HeaderTabPresenter() }
        single { PlayerPrefs() }
        single { CollectRecordPresenter() }
        single { AdDataManager() }
        factory { AppRepo() }
        factory { MemberRepo() }
        factory { ComicRepo() }
        factory { AnimateRepo() }
        factory { FictionRepo() }
        factory { StreamRepo() }
        factory { SearchRepo() }
        factory { CollectRepo() }
        factory { DomainManager() }
        factory { ComicHomeView() }
        single { DomainViewModel() }
        factory { ComicPager() }
        factory { HeaderTabModel() }
        single { ComicHomePresenter2() }
        factory { ComicHomePresenter3() }
        factory { ComicHomePresenter() }
        factory { ComicIntroModel() }
        factory { ComicDetailViewModel() }
        factory { ComicHistoryViewModel() }
        factory { ComicInfoPresenter() }
        factory { ComicReportPresenter() }
        factory { ReaderGesturePrefs() }
        factory { DomainViewModelImpl() }
        factory { AnimateHomePresenter2() }
        factory { AnimateHomePresenter() }
        factory { FictionHomeState() }
        factory { FictionHomePresenter() }
        factory { HeaderListTabModel() }
        factory { HeaderListTabPresenter() }
        factory { HeaderDoubleListTabPresenter() }
        factory { ComicStore() }
        factory { ComicListPresenter() }
        factory { ComicViewModel() }
        factory { AnimateParams() }
        factory { AnimateListPresenter2() }
        factory { AnimateListPresenter() }
        factory { CategoryListModel() }
        factory { FictionListPresenter2() }
        factory { FictionCategoryListPresenter() }
        single { AnimateIntroModel() }
        factory { StreamViewModel() }
        factory { AnimateEpisodePresenter() }
        factory { AnimateInfoPresenter() }
        factory { AnimateReportPresenter() }
        factory { ReaderSettings() }
        factory { FictionPresenter() }
        factory { FictionReportPresenter() }
        factory { TagChannelModel() }
        factory { ComicTagChannelPresenter() }
        factory { AnimateTagChannelPresenter() }
        factory { FictionTagChannelPresenter() }
        single { AdState() }
        factory { MemberScope() }
        factory { RegisterParams() }
        factory { RegisterPresenter2() }
        factory { ChangeMobileModel() }
        factory { ChangeMobilePresenter() }
        factory { LoginModel() }
        factory { LoginPresenter2() }
        factory { CountDownModel() }
        factory { VerifyPresenter() }
        factory { ChangePwdParams() }
        factory { ChangePwdViewModel() }
        factory { PwdFormState() }
        factory { ChangePwdPresenter() }
        factory { ForgetPwdModel() }
        factory { ForgetPwdPresenter() }
        factory { TermsModel() }
        factory { TermsPresenter() }
        single { SettingModel() }
        factory { SettingPresenter() }
        factory { PinLockModel() }
        factory { PinLockPresenterImpl() }
        factory { LanguagePresenterImpl() }
        single { SearchModel() }
        factory { SearchPresenter2() }
        factory { SearchHistoryPresenter() }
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
        factory { WebViewModel() }
        factory { WebPresenterImpl() }
        factory { PurchaseModel() }
        factory { MemberWebPresenter() }
        factory { PurchaseHistoryPresenter() }
        factory { PurchaseWebPresenter() }
        single { RecordViewModel(get()) }
        single { AnimateRecordViewModel(get()) }
        single { FictionRecordViewModel(get()) }
    }

    companion object {
        @JvmStatic
        var mWidthPixels = 0
        @JvmStatic
        var mHeightPixels = 0
        @JvmStatic
        var mCoverWidthPixels = 0
        @JvmStatic
        var mCoverHeightPixels = 0
        @JvmStatic
        var mLargePixels = 0
        const val MAX_DISK_CACHE_SIZE = 10 * 1024 * 1024L
        @JvmStatic
        lateinit var instance: AppApplication
        @JvmField
        val comicLikeSubject: PublishSubject<ComicBean> = PublishSubject.create()
        @JvmField
        val comicHistorySubject: PublishSubject<ComicBean> = PublishSubject.create()
        @JvmField
        val animateLikeSubject: PublishSubject<AnimateBean> = PublishSubject.create()
        @JvmField
        val animateHistorySubject: PublishSubject<AnimateBean> = PublishSubject.create()
        @JvmField
        val fictionLikeSubject: PublishSubject<FictionBean> = PublishSubject.create()
        @JvmField
        val fictionHistorySubject: PublishSubject<FictionBean> = PublishSubject.create()
    }
}
