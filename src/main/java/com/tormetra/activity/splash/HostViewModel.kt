/*
 * Runs the startup host selection: it loads a host map per type from HostRepo, or parses the
 * default config if that load fails, then stores the map in HostModel and speed-tests every type
 * through one shared callback. Each test either keeps the winning HostBean or, for non-DATA types,
 * falls back to the first default host, and each outcome is sent as an analytics event. hostsSize
 * and testedHostCount track progress. hostTestDone emits true once every type has reported, and
 * emits false at once if the DATA test fails.
 */
package com.tormetra.activity.splash

import app.analytics.AnalyticsEvent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.HostBean
import com.tormetra.model.type.HostType
import config.AppDomain
import db.HostCallbacks
import db.HostRepo
import di.networkModule
import event.Event
import host.DefaultHostsParser
import host.HostModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules

class HostViewModel : ViewModel(), KoinComponent {
    /**
     * Both dependencies are resolved from Koin on first access, using a synchronized lazy so that
     * concurrent first reads share one instance.
     */
    private val hostRepo by inject<HostRepo>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val hostModel by inject<HostModel>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * -1 means no host list is loaded yet. It is set to the number of host types just before
     * testing starts, so isHostTestDone stays false until then.
     */
    private var hostsSize: Int = -1
    /**
     * Counts types that have finished testing, whether by success or by a non-DATA fallback.
     */
    private var testedHostCount: Int = 0

    /**
     * Each value is wrapped in Event: true means every type is settled, and false means the DATA
     * host failed.
     */
    private val _hostTestDone = MutableLiveData<Event<Boolean>>()
    val hostTestDone: LiveData<Event<Boolean>>
        get() = _hostTestDone

    /**
     * The size check keeps an unloaded (-1) or empty (0) list from counting as done. For example,
     * with 5 types, the fifth finished test makes 5 == 5 and triggers the emit.
     */
    private val isHostTestDone = {
        (hostsSize > 0 && testedHostCount == hostsSize)
    }

    private val speedTestCallback = object : HostCallbacks.SpeedTestCallback {
        override fun onSuccess(
            typeOfHost: Pair<String, HostBean>,
        ) {
            // Stores the winner in HostModel before anything below reads it.
            hostModel.setHost(typeOfHost)
            setEvent(typeOfHost.first, typeOfHost.second)
            when (typeOfHost.first) {
                HostType.DATA.value -> {
                    val url = typeOfHost.second.url
                    // An empty url keeps the current domain and the current network module.
                    if (url.isNotEmpty()) {
                        AppDomain.domain = url // 更新AppDomain
                        // 以新網域重新載入模組
                        unloadKoinModules(networkModule)
                        // The domain is assigned first so that the network definitions rebuilt by
                        // reloading the module read the new value.
                        loadKoinModules(networkModule)
                    }
                    testedHostCount++
                }
                HostType.COMIC.value -> {
                    hostModel.getHost(HostType.COMIC)?.encrypt
                    testedHostCount++
                }
                HostType.STREAM.value -> {
                    testedHostCount++
                }
                HostType.IMAGE.value -> {
                    hostModel.getHost(HostType.IMAGE)?.encrypt
                    testedHostCount++
                }
                HostType.FICTION.value -> {
                    testedHostCount++
                }
            }
            // postValue works from any thread, so this callback does not need to run on the main
            // thread.
            if (isHostTestDone()) {
                _hostTestDone.postValue(Event(true))
            }
        }

        // Each failure is logged through setEvent with a null bean, which records the default-line
        // label.
        override fun onFailure(type: String) {
            setEvent(type, null)
            when (type) {
                HostType.DATA.value -> {
                    // A DATA failure ends the run at once with false and does not change
                    // testedHostCount.
                    _hostTestDone.postValue(Event(false))
                }
                HostType.COMIC.value,
                HostType.STREAM.value,
                HostType.IMAGE.value,
                HostType.FICTION.value -> {
                    // The default config is parsed again on each failure, and the first default
                    // entry of the failed type replaces it. If the type has no default entry,
                    // nothing is set, but the type still counts as finished.
                    val typeToHosts = DefaultHostsParser(hostModel.defaultHostConfig(), hostModel)
                    val hosts = (typeToHosts())[type]
                    hosts?.let { hostModel.setHost(type to it.first()) }
                    testedHostCount++
                    if (isHostTestDone()) {
                        _hostTestDone.postValue(Event(true))
                    }
                }
            }
        }
    }

    /**
     * Sends one analytics event per tested type. The label names the type, and the value is the
     * chosen url, or a fixed default-line text when bean is null. FICTION and unknown names match
     * no branch and send nothing.
     */
    private fun setEvent(typeName: String, bean: HostBean?) {
        when (typeName) {
            HostType.DATA.value -> {
                if (bean != null) {
                    with(AppApplication.instance.eventManager) {
                        sendEvent(
                            AnalyticsEvent(
                                "測速_API線路",
                                bean.url,
                                null,
                            ),
                        )
                    }
                } else {
                    with(AppApplication.instance.eventManager) {
                        sendEvent(
                            AnalyticsEvent(
                                "測速_API線路",
                                "預設線路",
                                null,
                            ),
                        )
                    }
                }
            }
            HostType.COMIC.value -> {
                if (bean != null) {
                    with(AppApplication.instance.eventManager) {
                        sendEvent(
                            AnalyticsEvent(
                                "測速_漫畫線路",
                                bean.url,
                                null,
                            ),
                        )
                    }
                } else {
                    with(AppApplication.instance.eventManager) {
                        sendEvent(
                            AnalyticsEvent(
                                "測速_漫畫線路",
                                "預設線路",
                                null,
                            ),
                        )
                    }
                }
            }
            HostType.IMAGE.value -> {
                if (bean != null) {
                    with(AppApplication.instance.eventManager) {
                        sendEvent(
                            AnalyticsEvent(
                                "測速_圖片線路",
                                bean.url,
                                null,
                            ),
                        )
                    }
                } else {
                    with(AppApplication.instance.eventManager) {
                        sendEvent(
                            AnalyticsEvent(
                                "測速_圖片線路",
                                "預設線路",
                                null,
                            ),
                        )
                    }
                }
            }
            HostType.STREAM.value -> {
                if (bean != null) {
                    with(AppApplication.instance.eventManager) {
                        sendEvent(
                            AnalyticsEvent(
                                "測速_動畫線路",
                                bean.url,
                                null,
                            ),
                        )
                    }
                } else {
                    with(AppApplication.instance.eventManager) {
                        sendEvent(
                            AnalyticsEvent(
                                "測速_動畫線路",
                                "預設線路",
                                null,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts a run whose result arrives later through hostTestDone. testedHostCount is not reset
     * here, so a repeat run needs resetHostTest first, or the count starts from the old total.
     */
    fun initHost() {
        hostRepo.loadHosts(
            object : HostCallbacks.LoadCallback {
                // Falls back to the hosts parsed from the default config and tests them the same
                // way as a loaded list.
                override fun onLoadFailure() {
                    with(AppApplication.instance.eventManager) {
                        sendEvent(
                            AnalyticsEvent(
                                "進入狀況",
                                "失敗（host.txt）",
                                null,
                            ),
                        )
                    }
                    val typeToHosts = DefaultHostsParser(hostModel.defaultHostConfig(), hostModel)
                    val defaultHosts = typeToHosts()
                    hostModel.setHosts(defaultHosts)

                    // 將Domain初始化為空字串
                    hostModel.domain = ""

                    // Set before testHosts so that every callback, even one that fires
                    // immediately, compares against the real type count.
                    hostsSize = defaultHosts.size
                    hostRepo.testHosts(defaultHosts, speedTestCallback)
                }

                // url is the source the list came from, and only its host part is logged.
                override fun onLoadSuccess(url: String, map: LinkedHashMap<String, List<HostBean>>) {
                    // Uri.parse gives a null host for a url without an authority, and in that case
                    // no event is sent.
                    val host = Uri.parse(url).host
                    if (host != null) {
                        with(AppApplication.instance.eventManager) {
                            sendEvent(
                                AnalyticsEvent(
                                    "測速_host線路",
                                    host,
                                    null,
                                ),
                            )
                        }
                    }
                    // Counts types (map keys), not individual hosts, because each type reports
                    // exactly once to the callback.
                    hostsSize = map.size
                    hostModel.setHosts(map)

                    // 將Domain初始化為空字串
                    hostModel.domain = ""

                    hostRepo.testHosts(map, speedTestCallback)
                }
            },
        )
    }

    /**
     * Returns both counters to their initial state, so isHostTestDone stays false until the next
     * list is loaded.
     */
    fun resetHostTest() {
        hostsSize = -1
        testedHostCount = 0
    }
}
