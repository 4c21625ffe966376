package app.main

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class ShareUpdateAction(val fragment: ComicPager) : () -> Disposable {
    /**
     * Each call passes a fresh shareUpdate() result to ErrorHandler.applySchedulers; both handlers get this action.
     */
    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(fragment.memberRepo.shareUpdate())
                .subscribe(
                        ShareUpdateSuccessConsumer(this),
                        ShareUpdateErrorConsumer(this)
                )
    }
}
