package app.util

import app.base.ViewLifecycle
import com.common.network.rx.extension.util.finish
import com.common.network.rx.extension.util.handle
import com.common.network.rx.extension.util.successElement
import com.common.network.rx.extension.util.wrap
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import retrofit2.Response

/**
 * The Rx steps the presenters and repositories share: schedulers, the checks every API answer
 * goes through, click and input streams, and handing errors to a presenter.
 */
object ErrorHandler {

    fun <T> applySchedulers(observable: Observable<T>): Observable<T> = observable.applySchedulers()

    fun <T> handle(observable: Observable<T>): Observable<T> = observable.applySchedulers()

    fun <T> fromRepo(observable: Observable<T>): Observable<T> = observable.applySchedulers()

    fun <T> toSubscriber(observable: Observable<T>): Observable<T> = observable.applySchedulers()

    fun handleError(owner: ViewLifecycle<*>, e: Throwable) = owner.handleError(e)

    fun handle(owner: ViewLifecycle<*>, e: Throwable) = owner.handleError(e)

    fun <T> bindClick(subject: Subject<T>): Observable<T> = subject.errorCheck()

    fun <T> prevInput(subject: Subject<T>): Observable<T> = subject.prepareInput()

    fun <T> observeInput(subject: Subject<T>): Observable<T> = subject.prepareInput()

    fun <T> schedule(observable: Observable<T>): Observable<T> = observable.applySchedulers()

    fun handleHttp(observable: Observable<Response<String>>): Observable<String> = observable.wrap()

    fun handleResponse(observable: Observable<String>): Observable<String> = observable.handle()

    /** The body, unchanged. */
    fun handleStringResult(observable: Observable<String>): Observable<String> = observable

    /** The "success" member as text. */
    fun handleRawResult(observable: Observable<String>): Observable<String> = observable.finish()

    /** The "success" object (empty when the answer has none). */
    fun handleJsonResult(observable: Observable<String>): Observable<JsonObject> =
        observable.map { successElement(it)?.takeIf { e -> e.isJsonObject }?.asJsonObject ?: JsonObject() }

    fun <T> fromJson(json: String, type: Class<T>): T? = Gson().fromJson(json, type)
}
