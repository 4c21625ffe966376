/*
 * Sends every emitted event, whatever its value, to the host activity's back-press handling.
 */
package app.comic.intro.presenter

import com.tormetra.activity.comic.intro.ComicIntroFragment
import io.reactivex.functions.Consumer

class BackPressConsumer(viewer: ComicIntroFragment) : Consumer<Any> {

    private val viewer = viewer

    override fun accept(t: Any) {
        viewer._mActivity.onBackPressed()
    }
}
