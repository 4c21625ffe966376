/*
 * When invoked, this fetches new advert data, saves it, then parses it. It then applies schedulers
 * and subscribes, and returns the Disposable so the caller can cancel the load.
 */
package app.info.login

import app.util.applySchedulers
import io.reactivex.disposables.Disposable

internal class AdvertLoadAction(val presenter: LoginPresenter) : () -> Disposable {
    override fun invoke(): Disposable {
        return presenter.repository.getNewAdvertData()
            .map(SaveJsonMapper(this))
            .map(ParseAdDataMapper(this))
            .applySchedulers()
            .subscribe(PwdErrorConsumer, AdvertLoadErrorHandler(this))
    }
}
