/*
 * Asks the intro fragment's presenter to refresh on every event, ignoring its value.
 */
package app.comic.intro.presenter

import com.tormetra.activity.comic.intro.ComicIntroFragment
import io.reactivex.functions.Consumer

class PresenterRefreshConsumer2(viewer: ComicIntroFragment) : Consumer<Any> {

    private val viewer = viewer

    override fun accept(t: Any) {
        viewer.mPresenter.refresh()
    }
}
