package app.fiction.reader

import app.base.ViewLifecycle

/**
 * [ReaderPresenter] is the presenter contract of the fiction reader,
 * bound to a [ReaderView].
 */
interface ReaderPresenter : ViewLifecycle<ReaderView> {
    /**
     * Called when the presenter is created.
     */
    fun onCreate()

    /**
     * Called when the presenter starts.
     */
    fun onStart()

    /**
     * Loads the fiction content.
     */
    fun loadData()
}
