package app.fiction.home

import io.reactivex.functions.Consumer

class SectionLoadErrorConsumer(private val owner: SectionRefreshFunction) : Consumer<Throwable> {
    /**
     * Unlike the home load error, this leaves loading indicators and isRefreshDone untouched.
     */
    override fun accept(e: Throwable?) {
        owner.presenter.apply {
            // Mask 2 leaves the boolean argument at its default value
            c.j.a.c.b.n.e.a(this, e!!, false, 2, null)
        }
    }
}
