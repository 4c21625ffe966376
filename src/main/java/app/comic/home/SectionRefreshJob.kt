/*
 * Refreshes one home section when invoked. It fetches the section through the presenter, runs it
 * through the list and type mappers, applies especially, then subscribes the refresh and error
 * consumers.
 */
package app.comic.home

import com.tormetra.model.bean.ComicSectionBean
import app.util.especially

class SectionRefreshJob(
    val owner: ComicHomePresenter,
    val sectionBean: ComicSectionBean,
    val position: Int,
    val refresh: Boolean
): () -> Any {
    /**
     * Each mapper and consumer gets this job, which holds owner, sectionBean, position and
     * refresh; the result is whatever subscribe returns.
     */
    override fun invoke() = owner.run {
        refreshSectionItem(sectionBean)
            .map(SectionListMapper(this@SectionRefreshJob))
            .map(SectionTypeMapper(this@SectionRefreshJob))
            .especially()
            .subscribe(
                SectionRefreshConsumer(this@SectionRefreshJob),
                SectionErrorConsumer(this@SectionRefreshJob)
            )
    }
}
