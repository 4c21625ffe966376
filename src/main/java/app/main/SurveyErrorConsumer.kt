package app.main

import c.j.a.c.b.n.e

import io.reactivex.functions.Consumer

/**
 * Survey errors are passed to e.a with comicPager as owner.
 */
class SurveyErrorConsumer(
        private val owner: SurveyRequest) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        e.a(owner.comicPager, t, false, 2, null)
    }
}
