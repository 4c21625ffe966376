/*
 * Fetches non-VIP function data, saves it to a file, resets the function map, and then updates the
 * VIP view and refreshes the animate data, with errors going to the presenter.
 */
package app.animate.detail

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class VipFunDataJob(val presenter: AnimatePresenter) : () -> Disposable {
    override fun invoke(): Disposable {
        // Both map steps run on the same emission in chain order, so the save always happens
        // before the reset.
        return ErrorHandler.applySchedulers(presenter.appRepo.getNoVipFunData()
                .map(SaveStringMapper(this))
                .map(ResetFunMapMapper(this)))
                .subscribe(VipUpdateConsumer(this), ErrorConsumer(this))
    }
}
