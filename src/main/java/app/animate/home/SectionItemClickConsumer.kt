/*
 * Queues a SectionItemLoader with refresh set to true for the section at index t.
 */
package app.animate.home

import io.reactivex.functions.Consumer

class SectionItemClickConsumer(private val holder: SectionItemHolder) : Consumer<Int> {
    override fun accept(t: Int) {
        with (holder.presenter.model.animateSectionBeanList[t]) {
            holder.presenter.addJob(SectionItemLoader(holder.presenter, this, t, true))
        }
    }
}
