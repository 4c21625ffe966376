/*
 * Handles a section header tap by index. It looks up the section in the presenter's model, picks a
 * page index from its type, and opens the screen matching its tag. Any other non-empty tag becomes
 * a search keyword.
 */
package app.animate.home

import io.reactivex.functions.Consumer

class SectionClickConsumer(private val sectionHolder: LoadCaptureHolder) : Consumer<Int> {
    override fun accept(t: Int) {
        with(sectionHolder.presenter) {
            // t must be a valid index into animateSectionBeanList.
            val sectionBean = model.animateSectionBeanList[t]
            // page index derived from the section type's ordinal
            var mainViewIndex = 0
            // Ordinal 1 maps to 0 and 2 maps to 1. Any other ordinal keeps 0.
            when(sectionBean.type.ordinal) {
                1 -> mainViewIndex = 0
                2 -> mainViewIndex = 1
            }
            when {
                sectionBean.tag == "recommend" -> view.launchRecommendListFragment(mainViewIndex)
                sectionBean.tag == "rank" -> view.launchRankListFragment(mainViewIndex)
                sectionBean.tag == "new" -> view.launchNewListFragment(mainViewIndex)
                // An empty tag switches the pager one past the index, so ordinal 2 opens page 2.
                sectionBean.tag == "" -> view.switchMainViewPager(mainViewIndex+1)
                else -> view.launchSearchActivity(sectionBean.tag)
            }
        }
    }
}
