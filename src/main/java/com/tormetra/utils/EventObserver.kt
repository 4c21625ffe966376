package com.tormetra.utils

import androidx.lifecycle.Observer
import event.Event

/**
 * Observes [Event]s and calls [onEventUnhandledContent] only for those not handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>?> {
    override fun onChanged(value: Event<T>?) {
        value?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
