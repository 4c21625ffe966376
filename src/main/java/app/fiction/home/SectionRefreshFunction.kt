/*
 * Refreshes one home section by choosing the repository call from the section's tag and parsing
 * the reply with RefreshSectionMapper. It converts the reply with SectionItemMapper and hands the
 * entities to SectionContentConsumer for this position, or any error to SectionLoadErrorConsumer.
 */
package app.fiction.home

import app.util.ErrorHandler
import com.tormetra.model.bean.FictionSectionBean
import io.reactivex.disposables.Disposable

class SectionRefreshFunction(val presenter: FictionHomePresenter, val sectionBean: FictionSectionBean, val position: Int, val refreshFlag: Boolean) : () -> Disposable {
    override operator fun invoke(): Disposable {
        // Every request asks for 6 items; any tag other than new and recommend, rank included,
        // goes to refreshTagSection.
        val section = when (sectionBean.tag) {
            "new" -> presenter.fictionRepo.refreshNewSection(null, 6)
            "recommend" -> presenter.fictionRepo.refreshRecommendSection(null, 6)
            else -> presenter.fictionRepo.refreshTagSection(sectionBean.tag, 6)
        }.map(RefreshSectionMapper(this))
                .map(SectionItemMapper(this))
        return ErrorHandler.applySchedulers(section)
                .subscribe(SectionContentConsumer(this), SectionLoadErrorConsumer(this))
    }
}
