/*
 * Base for presenters tied to a ReaderPresenterView. launch runs a job at once and keeps its
 * Disposable in one shared CompositeDisposable, and onDestroyView clears it so every request still
 * pending is disposed.
 */
package app.comic.info.rx

import android.content.Context
import android.view.View
import app.base.ViewLifecycle
import app.comic.reader.view.ReaderPresenterView

abstract class BasePresenter<V: ReaderPresenterView>(val context: Context) : ViewLifecycle<V> {
    /**
     * Must be assigned before any consumer reads it; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseView: V
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    fun launch(job: () -> io.reactivex.disposables.Disposable) { compositeDisposable.add(job()) }

    override fun onViewCreated(view: View) { }

    override fun onResume() { }

    override fun onPause() { }

    override fun handlerThrowable(throwable: Throwable, silently: Boolean) { }

    override fun onDestroyView() { compositeDisposable.clear() }
}
