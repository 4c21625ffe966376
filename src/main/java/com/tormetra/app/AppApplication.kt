/*
 * Sets up process-wide services when the app starts: a Koin container, the Fresco image pipeline,
 * screen-size statics, lazily built analytics trackers and a loopback HTTP server. The server
 * serves HLS playlists from app file storage and relays segment downloads through Volley. onCreate
 * runs these steps in a fixed order and starts Koin first, so later code can resolve dependencies.
 * The memory callbacks trim or clear Fresco caches, partly through the same registry object the
 * pipeline config receives. The companion object holds the shared instance, the computed pixel
 * sizes and RxJava subjects that other code can publish to and observe.
 */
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
import app.model.ReaderGesturePrefs
import app.account.AdState
import app.terms.TermsPresenter
import app.domain.DomainManager
import app.comic.intro.presenter.ComicIntroModel
import app.comic.intro.presenter.ComicReportPresenter
import app.animate.intro.AnimateIntroModel
import app.tag.channel.ComicTagChannelPresenter
import app.changebind.pwd.ChangeMobilePresenter
import app.pinlock.PinLockModel
import app.pinlock.PinLockPresenterImpl
import app.setting.language.LanguagePresenterImpl
import app.search.SearchModel
import app.search.history.SearchHistoryPresenter
import com.tormetra.model.repo.CollectRepo
import com.tormetra.model.repo.ComicRepo
import com.tormetra.model.repo.SearchRepo
import app.animate.detail.ResponseCallback
import app.animate.detail.ResponseHandler
import app.animate.home.AnimateHomePresenter2
import app.comic.home.ComicHomePresenter3
import app.image.cancel.MemoryTrimmableRegistry
import app.image.cancel.MemoryCacheParamsSupplier
import com.tormetra.activity.comic.reader.manager.PreferenceManager
import app.fiction.category.list.CategoryListModel
import app.fiction.home.FictionHomeState
import app.fiction.reader.ReaderSettings
import app.account.UserManager
import app.changebind.pwd.ChangeMobileModel
import forgetpwd.ForgetPwdModel
import app.info.login.LoginModel
import app.account.password.PwdFormState
import c.a.a.e.purchase.PurchaseModel
import app.setting.SettingModel
import app.terms.TermsModel
import app.verify.CountDownModel
import com.tormetra.activity.main.domainm.viewmodel.DomainViewModel
import app.share.tabs.header.HeaderTabPresenter
import app.main.headertab.HeaderListTabModel
import app.tag.channel.TagChannelModel
import app.web.WebViewModel
import app.analytics.AppCenterTracker
import app.analytics.TrackerHub as EventManagerImpl
import app.analytics.FirebaseTracker
import app.analytics.GoogleAnalyticsTracker
import app.analytics.BaseTracker as Track
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.bean.FictionBean
import app.network.LanguageUtils
import app.network.NetworkManager
import androidx.work.Configuration
import app.di.AppModel
import com.tormetra.activity.animate.record.AnimateRecordViewModel
import com.tormetra.activity.comic.intro.record.RecordViewModel
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import di.AppModules
import androidx.work.WorkManager
import di.networkModule
import event.Event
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

class AppApplication : MultiDexApplication(), Configuration.Provider  {

    /**
     * One registry object is shared by two paths: getImagePipelineConfigBuilder hands it to
     * Fresco, and onTrimMemory calls trim on it with a trim type chosen by memory level.
     */
    private val memoryTrimmable = MemoryTrimmableRegistry()
    /**
     * The tracker list is built on first access, which happens through eventManager, in a fixed
     * order: Google Analytics, then Firebase, then App Center.
     */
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

    /**
     * Set in onCreate, so reading preferenceManager before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPreferenceManager: PreferenceManager

    private val httpServer: AsyncHttpServer by lazy {
        AsyncHttpServer()
    }

    private val activityLifecycle: ActivityLifecycle by lazy {
        ActivityLifecycle()
    }

    /** ON_RESUME when the app comes to the foreground, ON_PAUSE when it leaves it. */
    val appStateEvent: LiveData<Event<Lifecycle.Event>>
        get() = activityLifecycle.appStateEvent

    override fun onCreate() {
        super.onCreate()
        // Koin starts before anything else in onCreate so that the later steps, and any component
        // created afterwards, can resolve the modules listed here.
        startKoin {
            androidContext(this@AppApplication)
            modules(appModule, networkModule, AppModules.remote, AppModules.shell, AppModules.account, AppModules.media,
                AppModules.storage, AppModules.misc, AppModules.content,
                AppModules.intro)
        }
        // Assigned right after startKoin, and the appModule singles are created lazily, so
        // AppModel(instance) sees this object when it is first resolved.
        instance = this
        registerActivityLifecycleCallbacks(activityLifecycle)
        LanguageUtils.setAppLanguage(this)
        initFresco()
        mPreferenceManager = PreferenceManager(this)
        // Fills the companion pixel fields; they stay 0 until this runs.
        initPixels()
        initAsyncHttpServer()
    }

    private fun initAsyncHttpServer() {
        // Stops any running server before routes are added and listen is called again.
        httpServer.stop()
        // The two playlist routes send files of the same name from filesDir; the player is
        // expected to request them from this loopback server.
        httpServer.addAction("GET", "/temp_hd.m3u8") { request, response ->
            val file = File(filesDir.path, "/temp_hd.m3u8")
            response.sendFile(file)
        }
        httpServer.addAction("GET", "/temp_sd.m3u8") { request, response ->
            val file = File(filesDir.path, "/temp_sd.m3u8")
            response.sendFile(file)
        }
        // Segment proxy: reads the first ts_url query value, fetches it over Volley and streams
        // the returned bytes back to the caller.
        httpServer.addAction("GET", "/temp_ts") { request, response ->
            val urlTS = request.query["ts_url"]
            if (urlTS != null && urlTS.isNotEmpty()) {
                val url = urlTS[0]
                // The callback writes to the pending AsyncHttpServer response: onResponse streams
                // the bytes with their exact length, and onSuccess ends the response.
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
                // Current Unix seconds plus 1800, as a string; it goes both into the signed text
                // and into the header.
                val timestamp = (System.currentTimeMillis() / 1000 + 1800).toString()
                val nonceStr = e.a(16)
                // The signed text joins key, timestamp, nonceStr and tag with '|' in that order;
                // the header below carries timestamp, nonceStr and the result, but not the key.
                val auth = e.d("md5|$key|$timestamp|$nonceStr|$tag")
                params["X-JSL-API-AUTH"] = "md5|$timestamp|$nonceStr|$auth"
                // Volley's success and error listeners hand the result to the handler's
                // handleResponse and handleError, so the handler decides when the callback above
                // fires.
                val byteArrayRequest = ByteArrayRequest(Request.Method.GET, request.tag, params, null, {
                    request.handleResponse(it)
                }, {
                    request.handleError(it)
                })
                // 1000 ms initial timeout, one retry, backoff multiplier 1.0, so the retry uses
                // the same timeout.
                byteArrayRequest.setRetryPolicy(DefaultRetryPolicy(1000, 1, 1.0f))
                NetworkManager.getInstance().createRequestQueue().add(byteArrayRequest)
            }
        }
        // Binds to the loopback address only, so only clients on the same device can reach port
        // 1140.
        AsyncServer.getDefault().listen(InetAddress.getLoopbackAddress(), 1140, httpServer.listenCallback)
    }

    private fun initFresco() {
        // Must run before any Fresco use; onLowMemory and onTrimMemory call
        // ImagePipelineFactory.getInstance(), which depends on this initialization.
        val configBuilder = getImagePipelineConfigBuilder()
        val imagePipelineConfig = configBuilder.build()
        val context = applicationContext
        Fresco.initialize(context, imagePipelineConfig)
    }

    private fun initPixels() {
        val metrics = DisplayMetrics()
        // Reads the default display's metrics; the values are used as read.
        val windowManager = getSystemService("window") as WindowManager
        val display = windowManager.defaultDisplay
        display.getMetrics(metrics)
        AppApplication.mWidthPixels = metrics.widthPixels
        mHeightPixels = metrics.heightPixels
        // Covers are a third of the screen width, with height kept in the screen's aspect ratio.
        // For 1080x1920, cover width is 360, cover height is 360*1920/1080 = 640, and mLargePixels
        // is 1080*3*1920 = 6,220,800. Multiplying before dividing keeps integer precision.
        AppApplication.mCoverWidthPixels = AppApplication.mWidthPixels / 3
        AppApplication.mCoverHeightPixels =
            AppApplication.mCoverWidthPixels * mHeightPixels / AppApplication.mWidthPixels
        AppApplication.mLargePixels = AppApplication.mWidthPixels * 3 * mHeightPixels
    }

    /**
     * Drops all Fresco in-memory caches; the disk cache is left alone.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        val imagePipelineFactory = ImagePipelineFactory.getInstance()
        imagePipelineFactory.imagePipeline.clearMemoryCaches()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // While the app is running, moderate, low and critical pressure all use the heap-limit
        // trim and also clear Fresco's memory caches.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            memoryTrimmable.trim(MemoryTrimType.OnCloseToDalvikHeapLimit)
            val imagePipelineFactory = ImagePipelineFactory.getInstance()
            imagePipelineFactory.imagePipeline.clearMemoryCaches()
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN){
            memoryTrimmable.trim(MemoryTrimType.OnAppBackgrounded)
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND || level == ComponentCallbacks2.TRIM_MEMORY_MODERATE || level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            memoryTrimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground)
        } else {
            Log.d("TEST", "default - level = $level")
        }
    }

    /**
     * 退出應用
     */
    fun exitApp() {
        // Launching the home screen first puts the launcher in front before the process is killed,
        // because exitProcess(0) never returns.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        exitProcess(0)
    }

    override fun onTerminate() {
        // Undoes the registration from onCreate.
        unregisterActivityLifecycleCallbacks(activityLifecycle)
        httpServer.stop()
        // The stopped socket lets its port go only when the reactor closes it: stop the reactor, so
        // the next start (a host's next test) can listen on the port again
        AsyncServer.getDefault().stop(true)
        super.onTerminate()
    }

    fun getImagePipelineConfigBuilder(): ImagePipelineConfig.Builder {
        val memoryTrimmableRegistry = NoOpMemoryTrimmableRegistry.getInstance()
        val imagePipelineConfigBuilder = ImagePipelineConfig.newBuilder(this)
        // Fresco calls this supplier when it needs bitmap cache limits, and each call builds a new
        // MemoryCacheParamsSupplier over this context.
        imagePipelineConfigBuilder.setBitmapMemoryCacheParamsSupplier(object :
            Supplier<MemoryCacheParams> {
            override fun get(): MemoryCacheParams {
                return MemoryCacheParamsSupplier(this@AppApplication).get()
            }
        })
        // The disk cache lives in a folder named stuff under cacheDir and is capped at
        // MAX_DISK_CACHE_SIZE (10 MiB).
        val diskCacheConfigBuilder = DiskCacheConfig.newBuilder(this)
        val cacheDir = cacheDir
        diskCacheConfigBuilder.setBaseDirectoryPath(cacheDir)
        diskCacheConfigBuilder.setBaseDirectoryName("stuff")
        diskCacheConfigBuilder.setMaxCacheSize(MAX_DISK_CACHE_SIZE)
        imagePipelineConfigBuilder.setMainDiskCacheConfig(diskCacheConfigBuilder.build())
        imagePipelineConfigBuilder.setProgressiveJpegConfig(SimpleProgressiveJpegConfig())
        // Network images are not resized or rotated at decode time; instead, downsampling is
        // enabled to shrink large images.
        imagePipelineConfigBuilder.setResizeAndRotateEnabledForNetwork(false)
        imagePipelineConfigBuilder.setDownsampleEnabled(true)
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory
        // but drops the alpha channel.
        imagePipelineConfigBuilder.setBitmapsConfig(Bitmap.Config.RGB_565)
        imagePipelineConfigBuilder.setMemoryTrimmableRegistry(memoryTrimmableRegistry)
        imagePipelineConfigBuilder.setMemoryTrimmableRegistry(memoryTrimmable) //适配fresco
        return imagePipelineConfigBuilder
    }

    /**
     * Resolved from Koin on every read, so it is valid only after onCreate has started Koin.
     */
    val okHttpClient: OkHttpClient
        get() = get<OkHttpClient>()

    /** Runs the download jobs (comic chapters, episodes). */
    val workManager: WorkManager by lazy { WorkManager.getInstance(this) }

    // WorkManager starts on first use from this configuration (this build merges no androidx.startup provider)
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    val preferenceManager: PreferenceManager
        get() = mPreferenceManager


    /**
     * single entries give one shared instance per container, and factory entries build a new
     * object on each get(). In the entries that read params.get(), the caller must pass that value
     * as an injection parameter.
     */
    private val appModule = module {
        single { this@AppApplication }
        // Uses the companion instance rather than the receiver, so this single must not be
        // resolved before onCreate assigns instance.
        single { AppModel(instance) }
        single { UserManager() }
        single { HeaderTabPresenter(get()) }
        single { PlayerPrefs() }
        factory { ComicRepo(get(), get()) }
        factory { SearchRepo(get(), get()) }
        factory { CollectRepo(get(), get()) }
        factory { DomainManager(get(), get()) }
        // The view models bound as single here are shared by every screen that resolves them, so
        // their state outlives any one screen.
        single { DomainViewModel() }
        factory { ComicHomePresenter3(get()) }
        factory { ComicIntroModel(get()) }
        factory { params -> ComicReportPresenter(get(), params.get(), get(), get(), get()) }
        factory { AnimateHomePresenter2(get()) }
        factory { FictionHomeState(get()) }
        factory { HeaderListTabModel(get()) }
        factory { CategoryListModel(get()) }
        single { AnimateIntroModel(get()) }
        factory { ReaderGesturePrefs() }
        factory { ReaderSettings(get()) }
        factory { TagChannelModel(get()) }
        factory { params -> ComicTagChannelPresenter(get(), params.get(), get(), get()) }
        single { AdState() }
        factory { ChangeMobileModel(get()) }
        factory { ChangeMobilePresenter(get(), get(), get()) }
        factory { LoginModel(get()) }
        factory { CountDownModel(get()) }
        factory { PwdFormState(get()) }
        factory { ForgetPwdModel(get()) }
        factory { TermsModel(get()) }
        factory { TermsPresenter(get(), get()) }
        single { SettingModel(get()) }
        factory { PinLockModel(get()) }
        factory { params -> PinLockPresenterImpl(get(), get(), params.get()) }
        factory { LanguagePresenterImpl(get(), get()) }
        single { SearchModel(get()) }
        factory { params -> SearchHistoryPresenter(get(), params.get(), get()) }
        factory { WebViewModel(get()) }
        factory { PurchaseModel(get()) }
        single { RecordViewModel(get()) }
        single { AnimateRecordViewModel(get()) }
        single { FictionRecordViewModel(get()) }
    }

    companion object {
        /**
         * The pixel fields are process-wide; initPixels writes them once during onCreate.
         */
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
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes.
         */
        const val MAX_DISK_CACHE_SIZE = 10 * 1024 * 1024L
        @JvmStatic
        lateinit var instance: AppApplication
        /**
         * The subjects are hot: subscribers receive only the items published after they subscribe,
         * and nothing is replayed.
         */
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
