/*
 * Fetches the no-VIP function data and saves it through NoVipFunMapper, then reloads it in
 * NoVipFunSuccessConsumer. Failures go to NoVipFunErrorHandler.
 */
package app.comic.home

import app.util.applySchedulers
import io.reactivex.disposables.Disposable

class NoVipFunLoadAction(val presenter: ComicHomePresenter) : () -> Disposable {

    override fun invoke(): Disposable {
        return presenter.appRepo.getNoVipFunData()
                .map(NoVipFunMapper(this))
                .applySchedulers()
                .subscribe(NoVipFunSuccessConsumer(this),
                        NoVipFunErrorHandler(this))
    }
}
