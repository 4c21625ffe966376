/*
 * For a section position, queues a refresh of that section with the flag set, so its update
 * arrives as a List action.
 */
package app.fiction.home

import io.reactivex.functions.Consumer

class SectionItemConsumer(private val owner: LoadCaptureHolder) : Consumer<Int> {
    override fun accept(position: Int?) {
        owner.owner.apply {
            val sectionBean = model.fictionSectionBeanList[position!!]
            addJob(SectionRefreshFunction(this, sectionBean, position, true))
        }
    }
}
