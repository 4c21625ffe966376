/*
 * Handles a finished home load by stopping the refresh spinner and building one layout entry per
 * parsed section. It hands those entries to the view, starts one SectionLoader per result item,
 * marks the refresh done and shows the banner.
 */
package app.fiction.home

import com.tormetra.R
import com.tormetra.model.bean.SectionContentBean
import com.tormetra.model.type.ImageViewType
import io.reactivex.functions.Consumer

class FictionHomeSectionsConsumer(private val owner: FictionHomeLoadFunction) : Consumer<ArrayList<*>> {
    override fun accept(result: ArrayList<*>?) {
        owner.presenter.apply {
            mView.showRefreshLoading(false)

            if (args.showMenu) {
                mView.createMenuSection(this)
            }

            // The result's size, not the parsed section list's, sets how many sections are shown
            // and how many loaders start.
            val displayedSections = result!!.size
            val sectionList = model.fictionSectionBeanList
            val contentList = ArrayList<SectionContentBean>(sectionList.size)
            sectionList.forEachIndexed { index, bean ->
                val contentBean = SectionContentBean()
                // Image view types with ordinal 1, 2, 21 or 22 take a single span
                val ordinal = bean.imageViewType.ordinal
                contentBean.spanSize = if (ordinal != 1 && ordinal != 2 && ordinal != 21 && ordinal != 22) 2 else 1
                // Ordinal 1 or 2 gives a content size of 1, 21 or 22 gives 10, and any other gives
                // 6; SectionContentConsumer later passes this as listSize.
                contentBean.contentSize = if (ordinal != 1 && ordinal != 2) (if (ordinal != 21 && ordinal != 22) 6 else 10) else 1
                contentBean.isRankSection = bean.imageViewType == ImageViewType.FICTION_RANK1
                // Only the first section has no divider.
                contentBean.showSectionDivider = index > 0
                // Consecutive sections of the same type get a white divider
                if (index > 0 && sectionList[index].imageViewType == sectionList[index - 1].imageViewType) {
                    contentBean.sectionDividerColor = R.color.white
                }
                contentList.add(contentBean)
            }
            // Stored so that SectionContentConsumer can read each section's content size when its
            // refresh arrives.
            model.contentList = contentList

            mView.createFictionHomeSection(displayedSections, contentList, this)
            mView.notifyDataSetChangedFormView()

            val size = result.size
            for (i in 0 until size) {
                addJob(SectionLoader(this, i, false))
            }
            // Set only after the view is built and the loaders are queued; the error path sets it
            // as well.
            isRefreshDone = true

            mView.showBannerView(true)
        }
    }
}
