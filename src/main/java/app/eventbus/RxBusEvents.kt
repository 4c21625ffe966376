/*
 * Top-level forwards to RxBus: three names post, and a string tag observes or unregisters.
 */
package app.eventbus

import io.reactivex.Observable

fun post(tag: Any, content: Any) = RxBus.post(tag, content)

fun postEvent(tag: Any, content: Any) = RxBus.post(tag, content)

fun sendEvent(tag: Any, content: Any) = RxBus.post(tag, content)

fun <T> String.observeEvent(): Observable<T> = RxBus.observe(this)

fun String.removeEvent() = RxBus.unregister(this)
