/*
 * On any event, either shows the fragment presenter's loading state or calls onRefresh on the
 * holder's outer presenter.
 */
package app.comic.intro.presenter

import com.tormetra.activity.comic.intro.ComicInfoFragment
import io.reactivex.functions.Consumer

/**
 * Each public constructor sets exactly one of owner and holder, which the !! in accept relies on.
 */
class PresenterRefreshConsumer private constructor(
    private val owner: ComicInfoFragment?,
    private val holder: LoadCaptureHolder?
) : Consumer<Any> {

    constructor(owner: ComicInfoFragment) : this(owner, null)

    internal constructor(holder: LoadCaptureHolder) : this(null, holder)

    override fun accept(t: Any) {
        if (owner != null) owner.mPresenter.showLoading()
        else holder!!.outer.mPresenter.onRefresh()
    }
}
