package app.share.tabs.header

import n0.b.p.c_2

object HeaderTabErrorConsumer : c_2<Throwable> {
    /**
     * Accepts any throwable, null included, and takes no action.
     */
    override fun accept(t: Throwable?) {
    }
}
