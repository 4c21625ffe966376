/*
 * Fetches the no-VIP fun data from appRepo and saves it to a file via VipFunSaveFunction.
 * resetFunMap runs only after the save completed without error, and any failure goes to the
 * presenter.
 */
package app.animate.home

import app.util.wrapErrors
import io.reactivex.disposables.Disposable

class VipFunLoadTask(
    val presenter: AnimateHomePresenter
) : Function0<Disposable?> {
    override fun invoke(): Disposable? {
        return presenter.appRepo.getNoVipFunData()
            .map(VipFunSaveFunction(this))
            .wrapErrors()
            .subscribe(
                VipFunSuccessConsumer(this),
                VipFunErrorConsumer(this)
            )
    }
}
