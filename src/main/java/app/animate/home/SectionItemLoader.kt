/*
 * A job that, when invoked, picks an animateRepo request from the section's type and tag. It maps
 * the result through RefreshListParser and then SectionMapper, subscribes with
 * RecommendUpdateConsumer2 and UserErrorConsumer, and returns the Disposable. Each stage receives
 * this loader.
 */
package app.animate.home

import com.tormetra.model.bean.AnimateSectionBean
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.type.AnimateType
import io.reactivex.disposables.Disposable
import app.util.applySchedulers

class SectionItemLoader(
    val presenter: AnimateHomePresenter,
    val sectionBean: AnimateSectionBean,
    val position: Int,
    val refresh: Boolean
) : () -> Disposable {
    override fun invoke(): Disposable {
        return sectionBean.let {
            // Branches are tried in order. A RECOMMEND section with an empty or "recommend" tag,
            // or any unmatched tag, falls to else, which takes its type from
            // presenter.args.position. The number passed is 6 everywhere except the empty-tag
            // non-RECOMMEND case, which passes 5.
            when {
                it.type == AnimateType.RECOMMEND && it.tag == "new" -> presenter.animateRepo.refreshNewAnimateList(6)
                it.type != AnimateType.RECOMMEND && it.tag == "" -> presenter.animateRepo.refreshAnimateListByType(it.type, 5)
                it.type != AnimateType.RECOMMEND && it.tag == "new" -> presenter.animateRepo.refreshAnimateListByType(it.type, 6)
                it.type == AnimateType.RECOMMEND && it.tag == "series" -> presenter.animateRepo.refreshSeriesAnimateListByTag(6)
                it.type != AnimateType.RECOMMEND && it.tag == "recommend" -> presenter.animateRepo.refreshRecommendAnimateListByType(it.type, 6)
                else -> presenter.animateRepo.refreshAnimateListByTag(it.tag
                    , AnimateRepo.setAnimateTypeByPosition(presenter.args.position), 6)
            }
        }
            .map(RefreshListParser(this))
            .map(SectionMapper(this))
            .applySchedulers()
            .subscribe(RecommendUpdateConsumer2(this), UserErrorConsumer(this))
    }
}
