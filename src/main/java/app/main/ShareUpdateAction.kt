package app.main

import c.j.a.c.b.n.e
import io.reactivex.disposables.Disposable

class ShareUpdateAction(val fragment: ComicPager) : () -> Disposable {
    /**
     * Each call passes a fresh shareUpdate() result to e.j; both handlers get this action.
     */
    override fun invoke(): Disposable {
        return e.j(fragment.memberRepo.shareUpdate())
                .subscribe(
                        ShareUpdateSuccessConsumer(this),
                        ShareUpdateErrorConsumer(this)
                )
    }
}
