/*
 * Clears the series list through the series fragment's presenter whenever any event arrives.
 */
package app.comic.intro.presenter

import com.tormetra.activity.comic.intro.ComicSeriesFragment
import io.reactivex.functions.Consumer

class PresenterTriggerConsumer(viewer: ComicSeriesFragment) : Consumer<Any> {

    private val viewer = viewer

    override fun accept(t: Any) {
        viewer.mPresenter.clearSeriesList()
    }
}
