package app.eventbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object RxBus {

    /**
     * Each tag maps to a list with one subject per observe() call.
     */
    private val subjects = ConcurrentHashMap<Any, ArrayList<Subject<Any>>>()

    /**
     * 따라 기록한 object에 새로 만든 Subject(PublishSubject)를 추가
     * listener 등록 후 RxBus.post(tag)시 Subscribe로 넘어오는 시점
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> observe(tag: Any): Observable<T> {
        val list = subjects.getOrPut(tag) { ArrayList<Subject<Any>>() }
        // 의문점 Subject는 처음 데이터를 받기전에 subscribe를 해놔야 받을 수 있음
        return PublishSubject.create<T>().also { synchronized(list) { list += it as Subject<Any> } }
    }

    /**
     * Drops every subject for the tag, so all its observers stop receiving, but none gets
     * onComplete.
     */
    fun unregister(tag: Any) {
        subjects[tag]?.clear()
        subjects.remove(tag)
    }

    /**
     * Content posted to a tag with no list is dropped silently. The subjects are walked in a copy,
     * as an observer may unregister the tag while it is handled.
     */
    fun post(tag: Any, content: Any) {
        subjects[tag]?.let {
            if (it.isNotEmpty()) {
                synchronized(it) { it.toList() }.forEach { ob -> ob.onNext(content) }
            }
        }
    }

    fun <T> register(tag: Any): Observable<T> = observe(tag)

    fun <T> toObservable(tag: Any): Observable<T> = observe(tag)

    fun <T> with(tag: Any): Observable<T> = observe(tag)

    fun remove(tag: Any) = unregister(tag)

    fun send(tag: Any, content: Any) = post(tag, content)

}
