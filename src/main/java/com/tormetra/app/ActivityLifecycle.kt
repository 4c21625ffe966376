/*
 * Counts started activities across the app and turns that count into one-shot LiveData events:
 * going from 0 to 1 posts ON_RESUME, and going from 1 to 0 posts ON_PAUSE. Moving between two
 * activities of the app posts nothing, because the next one starts before the previous one stops
 * (1 → 2 → 1).
 */
package com.tormetra.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import event.Event

/**
 * Whether the app is in the foreground, for the screens ([AppApplication.appStateEvent]):
 * ON_RESUME when its first activity starts, ON_PAUSE when its last one stops.
 */
class ActivityLifecycle : Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities that are between onActivityStarted and onActivityStopped. The callbacks
     * run on the main thread, which the setValue calls below also require.
     */
    private var startedCount = 0

    private val _appStateEvent = MutableLiveData<Event<Lifecycle.Event>>()
    val appStateEvent: LiveData<Event<Lifecycle.Event>> get() = _appStateEvent

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old value, so only the first start posts.
        if (startedCount++ == 0) _appStateEvent.value = Event(Lifecycle.Event.ON_RESUME)
    }

    override fun onActivityStopped(activity: Activity) {
        // The pre-decrement compares the new value, so only the stop that brings the count to 0
        // posts.
        if (--startedCount == 0) _appStateEvent.value = Event(Lifecycle.Event.ON_PAUSE)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
