package app.main.headertab

import n0.b.p.c_2

object CategoryListErrorConsumer : c_2<Throwable> {
    /**
     * Accepts any throwable, null included, and takes no action.
     */
    override fun accept(t: Throwable?) {
    }
}
