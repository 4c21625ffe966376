package app.util

import app.base.ViewLifecycle
import extensions.CLICK_THROTTLE_MS
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

/** Work runs on the io scheduler and results arrive on the main thread. */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.applyScheduler(): Observable<T> = applySchedulers()

fun <T> Observable<T>.wrapErrors(): Observable<T> = applySchedulers()

fun <T> Observable<T>.especially(): Observable<T> = applySchedulers()

fun <T> Observable<T>.wrap(): Observable<T> = applySchedulers()

fun <T> Observable<T>.handle(): Observable<T> = applySchedulers()

fun <T> Observable<T>.responseCheck(): Observable<T> = applySchedulers()

fun <T> Observable<T>.subscribeCheck(): Observable<T> = applySchedulers()

fun <T> Observable<T>.prepareSubscription(): Observable<T> = applySchedulers()

/** A trigger subject as a plain stream; each value it gets starts one load. */
fun <T> Subject<T>.prepareTrigger(): Observable<T> = hide()

fun <T> Subject<T>.bindLatest(): Observable<T> = hide()

/** Clicks pushed into a subject, with taps that follow within [CLICK_THROTTLE_MS] dropped. */
fun <T> Subject<T>.errorCheck(): Observable<T> =
    throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())

/** Text typed into an input subject, taken once typing pauses for [INPUT_PAUSE_MS]. */
fun <T> Observable<T>.prepareInput(): Observable<T> = debounce(INPUT_PAUSE_MS, TimeUnit.MILLISECONDS)

fun <T> Observable<T>.prevInitial(): Observable<T> = prepareInput()

const val INPUT_PAUSE_MS = 500L

/** Hands [e] to the presenter's shared error handling (token, maintenance and error dialogs). */
fun ViewLifecycle<*>.handleError(e: Throwable, showMsg: Boolean = true) = handlerThrowable(e, showMsg)

fun ViewLifecycle<*>.handlerThrowable(e: Throwable) = handlerThrowable(e, true)

fun ViewLifecycle<*>.errorHandle(e: Throwable) = handlerThrowable(e, true)

fun ViewLifecycle<*>.dispatchError(e: Throwable) = handlerThrowable(e, true)

fun handleApiError(owner: ViewLifecycle<*>, e: Throwable) = owner.handlerThrowable(e, true)

fun ViewLifecycle<*>.handle(e: Throwable) = handlerThrowable(e, true)
