/*
 * Invoking it starts the no-VIP function load and returns its Disposable: NoVipFunMapper saves the
 * string from appRepo, success resets appModel's map, and errors go to ErrorHandler.
 */
package app.main


import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class LoadNoVipFunction(val owner: ComicPager) : () -> Disposable {
    override fun invoke(): Disposable = with(owner) {
        ErrorHandler.applySchedulers(appRepo.getNoVipFunData().map(NoVipFunMapper(this@LoadNoVipFunction)))
                .subscribe(
                NoVipFunSuccessConsumer(this@LoadNoVipFunction),
                NoVipFunErrorConsumer(this@LoadNoVipFunction)
        )
    }
}
