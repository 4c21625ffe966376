package app.main

import c.j.a.c.b.n.e
import n0.b.n.b

class ShareUpdateAction(val fragment: ComicPager) : () -> b {
    /**
     * Each call passes a fresh shareUpdate() result to e.j; both handlers get this action.
     */
    override fun invoke(): b {
        return e.j(fragment.memberRepo.shareUpdate())
                .a(
                        ShareUpdateSuccessConsumer(this),
                        ShareUpdateErrorConsumer(this)
                )
    }
}
