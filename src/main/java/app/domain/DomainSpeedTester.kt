/*
 * Measures the response time of candidate domains of five types and keeps the fastest result for
 * each type in a DomainTestBean. scheduleDomainItems starts a test for each item whose status is
 * 1, either at once or after its delay through an Rx timer that hands the item to DomainConsumer.
 * testDomainSpeed enqueues an async OkHttp request to the domain's speed page, passing ApiCallback
 * an inner SpeedTestCallback. Every result or error ends in notifyIfComplete, which fires callback
 * once all five beans are valid. Bean updates and the completion check lock the same tester
 * instance.
 */
package app.domain

import com.tormetra.model.bean.DomainBean
import com.tormetra.model.bean.DomainTestBean
import com.tormetra.model.type.DomainType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import reactive.Observable
import reactive.android.AndroidSchedulers
import java.util.ArrayList
import java.util.Timer
import java.util.Vector
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * 域名测速器
 * 对5类域名进行测速，取耗时最短的域名
 */
class DomainSpeedTester {

    /**
     * The HTTP client comes from Koin's global container when the tester is constructed, and it
     * creates every speed-test call.
     */
    private val appRepository: OkHttpClient = GlobalContext.get().get()

    /**
     * Set to null right after it is notified, so a later round reaches no one until a caller
     * assigns it again.
     */
    var callback: DomainTestCallback? = null
    val pendingTasks = Vector<Future<Unit>>()

    // 5个域名类型的测速结果
    var imgDomainTest = DomainTestBean()
    var comicDomainTest = DomainTestBean()
    var fictionDomainTest = DomainTestBean()
    var dataDomainTest = DomainTestBean()
    var streamDomainTest = DomainTestBean()

    val timeoutSeconds = 10
    val countDownPeriodMillis = 1000L
    /**
     * Cancelled on completion; a cancelled java.util.Timer accepts no new tasks, so a fresh Timer
     * must be assigned before it is scheduled again.
     */
    var countDownTimer = Timer()
    var countDownStart = "0"

    /**
     * Assigns new instances rather than clearing the old ones, so the beans already handed to
     * onAllTested are not changed by the next round.
     */
    fun resetBeans() {
        imgDomainTest = DomainTestBean()
        comicDomainTest = DomainTestBean()
        fictionDomainTest = DomainTestBean()
        dataDomainTest = DomainTestBean()
        streamDomainTest = DomainTestBean()
    }

    /**
     * Items whose status is not 1 are skipped entirely.
     */
    fun scheduleDomainItems(list: ArrayList<DomainBean>) {
        list.forEach { item ->
            if (item.status == 1) {
                if (item.delay != 0f) {
                    // The delay is in seconds as a float, e.g. 1.5f becomes 1500 ms.
                    val delayMillis = (item.delay * 1000).toLong()
                    Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            DomainConsumer(this, item),
                            DomainErrorAction
                        )
                } else {
                    testDomainSpeed(item)
                }
            }
        }
    }

    fun cancelTasks() {
        pendingTasks.forEach { future ->
            if (!future.isDone && !future.isCancelled) {
                // cancel(true) also interrupts a task that is already running; the list is emptied
                // afterwards either way.
                future.cancel(true)
            }
        }
        pendingTasks.clear()
    }

    /**
     * 检查是否所有域名类型都已测速完成，如果是则回调
     * 使用 synchronized 块确保只有一个测速线程触发回调
     */
    fun notifyIfComplete() {
        // This is the same lock the bean updates in onSpeedResult take, so the check, the callback
        // and the reset never interleave with an update. onSpeedError changes no bean, so only
        // results that did arrive can make a type valid.
        synchronized(this) {
            if (imgDomainTest.isValid &&
                comicDomainTest.isValid &&
                fictionDomainTest.isValid &&
                dataDomainTest.isValid &&
                streamDomainTest.isValid
            ) {
                callback?.onAllTested(
                    imgDomainTest,
                    comicDomainTest,
                    fictionDomainTest,
                    dataDomainTest,
                    streamDomainTest
                )
                // The callback is cleared after it runs, still inside the lock, so a result
                // arriving later cannot notify a second time.
                callback = null
                cancelTasks()
                countDownTimer.cancel()
                resetBeans()
            }
        }
    }

    /**
     * 对单个域名进行测速
     * 使用 OkHttp 异步请求
     */
    fun testDomainSpeed(domainBean: DomainBean) {
        // Requests go to the domain's url with "/speed.html" appended, and the stored url is later
        // cut back to that base.
        val domainName = domainBean.url + "/speed.html"
        val referer = domainBean.referer
        val type = domainBean.type

        // This local shadows the callback property inside testDomainSpeed; notifyIfComplete still
        // reads the property.
        val callback = object : SpeedTestCallback {
            override fun onSpeedResult(
                requestUrl: String,
                domainType: DomainType,
                time: Long
            ) {
                // Everything from "/speed.html" onward is dropped, e.g. "X/speed.html?t=1" becomes
                // "X"; a URL without it is stored as is.
                val url = if (requestUrl.contains("/speed.html")) {
                    requestUrl.substring(0, requestUrl.indexOf("/speed.html"))
                } else requestUrl

                // 按域名类型序号更新对应的 DomainTestBean，只保留耗时最短的结果
                synchronized(this@DomainSpeedTester) {
                // Ordinals 0 to 4 map to img, comic, fiction, data and stream, so reordering
                // DomainType changes which bean is updated.
                when (domainType.ordinal) {
                    // 取URL
                    0 -> {
                        // A negative spendTime marks an unset bean, so the first result is taken
                        // whatever its time. After that, only a positive, strictly smaller time
                        // replaces it: with 300 stored, 120 replaces it, but 0 or 300 does not.
                        imgDomainTest.type = domainType
                        if (imgDomainTest.spendTime < 0) {
                            imgDomainTest.url = url
                            imgDomainTest.status = domainBean.status
                            imgDomainTest.spendTime = time
                        } else if (time > 0 && time < imgDomainTest.spendTime) {
                            imgDomainTest.url = url
                            imgDomainTest.status = domainBean.status
                            imgDomainTest.spendTime = time
                        }
                    }

                    // 取URL + referer + chain + hostUrl + encrypt + name
                    1 -> {
                        // Comic results also copy referer, chain, hostUrl, encrypt and name, and
                        // they are always replaced together with the url.
                        comicDomainTest.type = domainType
                        if (comicDomainTest.spendTime < 0) {
                            comicDomainTest.url = url
                            comicDomainTest.referer = domainBean.referer
                            comicDomainTest.chain = domainBean.chain
                            comicDomainTest.hostUrl = domainBean.hostUrl
                            comicDomainTest.encrypt = domainBean.encrypt
                            comicDomainTest.name = domainBean.name
                            comicDomainTest.status = domainBean.status
                            comicDomainTest.spendTime = time
                        } else if (time > 0 && time < comicDomainTest.spendTime) {
                            comicDomainTest.url = url
                            comicDomainTest.referer = domainBean.referer
                            comicDomainTest.chain = domainBean.chain
                            comicDomainTest.hostUrl = domainBean.hostUrl
                            comicDomainTest.encrypt = domainBean.encrypt
                            comicDomainTest.name = domainBean.name
                            comicDomainTest.status = domainBean.status
                            comicDomainTest.spendTime = time
                        }
                    }

                    // 取URL
                    2 -> {
                        fictionDomainTest.type = domainType
                        if (fictionDomainTest.spendTime < 0) {
                            fictionDomainTest.url = url
                            fictionDomainTest.status = domainBean.status
                            fictionDomainTest.spendTime = time
                        } else if (time > 0 && time < fictionDomainTest.spendTime) {
                            fictionDomainTest.url = url
                            fictionDomainTest.status = domainBean.status
                            fictionDomainTest.spendTime = time
                        }
                    }

                    // 取URL + referer + encrypt
                    3 -> {
                        // Data results copy referer and encrypt along with the url.
                        dataDomainTest.type = domainType
                        if (dataDomainTest.spendTime < 0) {
                            dataDomainTest.url = url
                            dataDomainTest.referer = domainBean.referer
                            dataDomainTest.encrypt = domainBean.encrypt
                            dataDomainTest.status = domainBean.status
                            dataDomainTest.spendTime = time
                        } else if (time > 0 && time < dataDomainTest.spendTime) {
                            dataDomainTest.url = url
                            dataDomainTest.referer = domainBean.referer
                            dataDomainTest.encrypt = domainBean.encrypt
                            dataDomainTest.status = domainBean.status
                            dataDomainTest.spendTime = time
                        }
                    }

                    // 取URL + chain + hostUrl + encrypt + name
                    4 -> {
                        // Stream results copy chain, hostUrl, encrypt and name, but not referer.
                        streamDomainTest.type = domainType
                        if (streamDomainTest.spendTime < 0) {
                            streamDomainTest.url = url
                            streamDomainTest.chain = domainBean.chain
                            streamDomainTest.hostUrl = domainBean.hostUrl
                            streamDomainTest.encrypt = domainBean.encrypt
                            streamDomainTest.name = domainBean.name
                            streamDomainTest.status = domainBean.status
                            streamDomainTest.spendTime = time
                        } else if (time > 0 && time < streamDomainTest.spendTime) {
                            streamDomainTest.url = url
                            streamDomainTest.chain = domainBean.chain
                            streamDomainTest.hostUrl = domainBean.hostUrl
                            streamDomainTest.encrypt = domainBean.encrypt
                            streamDomainTest.name = domainBean.name
                            streamDomainTest.status = domainBean.status
                            streamDomainTest.spendTime = time
                        }
                    }
                }
                }
                // Called after the update lock is released; it takes the lock again for the check.
                notifyIfComplete()
            }

            override fun onSpeedError(requestUrl: String, msg: String) {
                // 某个域名测速失败，仍需检查是否所有域名都已完成
                notifyIfComplete()
            }
        }

        Request.Builder().apply {
            // The x-method header carries the type's headerValue, and a referer header is added
            // only when referer is non-empty.
            addHeader("x-method", type.headerValue)
            url(domainName)
            if (!referer.isNullOrEmpty()) addHeader("referer", referer)
        }.let { appRepository.newCall(it.build()) }
            .apply {
                // ApiCallback receives the full speed URL and the type along with the inner
                // callback.
                val internalCallback = ApiCallback(callback, domainName, type)
                enqueue(internalCallback)
            }
    }

    /**
     * 域名测速回调接口
     */
    interface DomainTestCallback {
        /**
         * Arguments are matched by position, so bitsDomainTest receives streamDomainTest.
         */
        fun onAllTested(
            imgDomainTest: DomainTestBean,
            comicDomainTest: DomainTestBean,
            fictionDomainTest: DomainTestBean,
            dataDomainTest: DomainTestBean,
            bitsDomainTest: DomainTestBean,
        )

    }

    /**
     * 单个域名测速回调接口
     */
    interface SpeedTestCallback {
        fun onSpeedResult(requestUrl: String, domainType: DomainType, time: Long)
        fun onSpeedError(requestUrl: String, msg: String)
    }
}
