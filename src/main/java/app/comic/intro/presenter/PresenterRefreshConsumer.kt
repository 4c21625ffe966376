package app.comic.intro.presenter

import com.tormetra.activity.comic.intro.ComicInfoFragment
import io.reactivex.functions.Consumer

class PresenterRefreshConsumer(private val owner: ComicInfoFragment) : Consumer<Any> {

    override fun accept(t: Any) {
        // Any emitted value just shows loading on the fragment's presenter; the value is ignored.
        owner.mPresenter.showLoading()
    }
}
