/*
 * Calls the view model's refresh only when true arrives. False is ignored.
 */
package app.comic.intro.presenter

import io.reactivex.functions.Consumer

class LoadingVisibilityConsumer(that: ComicDetailViewModel) : Consumer<Boolean> {

    private val that = that

    override fun accept(isShow: Boolean) {
        if (isShow) that.refresh()
    }
}
