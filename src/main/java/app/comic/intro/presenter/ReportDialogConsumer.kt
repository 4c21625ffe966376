/*
 * Opens the intro fragment's report dialog on every emitted event, whatever its value.
 */
package app.comic.intro.presenter

import com.tormetra.activity.comic.intro.ComicIntroFragment
import io.reactivex.functions.Consumer

class ReportDialogConsumer(viewer: ComicIntroFragment) : Consumer<Any> {

    private val viewer = viewer

    override fun accept(it: Any) {
        viewer.onShowReportDialog()
    }
}
