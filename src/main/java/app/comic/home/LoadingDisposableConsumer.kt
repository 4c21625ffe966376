/*
 * Stores the subscription's Disposable as the presenter's bannerDisposable, so the presenter keeps
 * a handle to that subscription.
 */
package app.comic.home

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LoadingDisposableConsumer(val owner: LoadingAction) : Consumer<Disposable> {

    override fun accept(disposable: Disposable?) {
        owner.presenter.bannerDisposable = disposable
    }
}
