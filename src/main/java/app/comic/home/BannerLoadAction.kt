/*
 * When invoked, builds a one-shot Rx chain that runs two section mappers and passes the result to
 * section consumers, then returns the Disposable.
 */
package app.comic.home

import app.util.applySchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class BannerLoadAction(val presenter: ComicHomePresenter,
                       val index: Int,
                       val enabled: Boolean) : () -> Disposable {

    override fun invoke(): Disposable {

        // The single emitted item only starts the chain. Each mapper and consumer is built with
        // this action, so each can reach presenter, index and enabled.
        return Observable.just("")
                .map(SectionItemMapper(this))
                .map(SectionResponseMapper(this))
                .applySchedulers()
                .subscribe(SectionIndexConsumer(this), SectionErrorConsumer(this))
    }
}
