/*
 * Base Application that, in onCreate, observes the process lifecycle, starts one global container
 * with a fixed module list plus subclass modules, and then sets up logging. Each lifecycle
 * callback republishes its Lifecycle.Event, wrapped in Event, on appStateEvent. onPause also
 * copies shouldCount into jetCounterState on the lazily fetched AppModel. onCreate calls
 * initKoinModule strictly before initLogging.
 */
package com.tormetra.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import di.AppModules
import event.Event
import logging.LogSettings
import logging.LogTree
import logging.logger
import app.di.AppModel

abstract class BaseApp : MultiDexApplication(), DefaultLifecycleObserver {
    private val _appStateEvent = MutableLiveData<Event<Lifecycle.Event>>()
    /**
     * Read-only view of _appStateEvent; only this class's lifecycle overrides post to it.
     */
    val appStateEvent: LiveData<Event<Lifecycle.Event>> get() = _appStateEvent
    /**
     * Modules returned here are appended after AppModules.remote, local and viewModels.
     */
    abstract fun defineDependencies(): List<nh.a_2>
    /**
     * Fetched on first access, which in this class is onPause; SYNCHRONIZED lets only one thread
     * run the lookup.
     */
    private val appModel: AppModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        o1.a_2.m(this@BaseApp).a(null, AppModel::class, null) as AppModel
    }

    private fun initKoinModule() {
        // Runs inside the lock below, after the global slot is filled and before
        // koinApplication.a() is called.
        val appDeclaration: (gh.d_2) -> Unit = { koinApplication ->
            val koin = koinApplication.a
            koin.c = dh.a_2()
            // Register this application as the Android context
            if (koin.c.d(mh.b_2.INFO)) {
                koin.c.c("[init] declare Android Context")
            }
            gh.c_2.b(koin, listOf(k6.a_2.P(ch.b_2(this@BaseApp))))
            val modules = mutableListOf(
                AppModules.remote,
                AppModules.local,
                AppModules.viewModels
            )
            modules.addAll(defineDependencies())
            gh.c_2.b(koin, modules)
        }
        // Only one global instance may be started
        synchronized(u1.e_2.d) {
            val koinApplication = gh.d_2()
            // A second start in the same process throws here, before the stored value is replaced.
            if (u1.e_2.e != null) {
                throw kh.b_2()
            }
            u1.e_2.e = koinApplication.a
            appDeclaration(koinApplication)
            koinApplication.a()
        }
    }

    private fun initLogging() {
        val logSettings = o1.a_2.m(this).a(null, LogSettings::class, null) as LogSettings
        val logTree = o1.a_2.m(this).a({ o3.b0_2.I(logSettings) }, LogTree::class, null) as LogTree
        logger.listeners.add(logTree)

        val timberTree = o1.a_2.m(this).a(null, fi.a_2.c_2::class, null) as fi.a_2.c_2?
        // Plant the tree into Timber's forest
        if (timberTree == null) {
            throw NullPointerException("tree == null")
        }
        if (timberTree === fi.a_2.c) {
            throw IllegalArgumentException("Cannot plant Timber into itself.")
        }
        val forest = fi.a_2.a
        // The add and the array rebuild happen under one lock; with two trees already planted, b
        // becomes a three-element array.
        synchronized(forest) {
            forest.add(timberTree)
            fi.a_2.b = forest.toArray(arrayOfNulls<fi.a_2.c_2>(forest.size))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        _appStateEvent.value = Event(Lifecycle.Event.ON_DESTROY)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Set before ON_PAUSE is posted, so observers reacting to the pause see the updated
        // jetCounterState.
        appModel.jetCounterState = appModel.shouldCount
        _appStateEvent.value = Event(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        _appStateEvent.value = Event(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        _appStateEvent.value = Event(Lifecycle.Event.ON_START)
    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        initKoinModule()
        initLogging()
    }
}
