/*
 * Fetches one page of 15 items for a category, using the presenter's current sort, filter and page
 * index, and returns the subscription's Disposable.
 */
package app.animate.list

import app.util.wrap
import io.reactivex.disposables.Disposable

class LoadAnimateListAction(
    val presenter: AnimateListPresenter,
    val categoryId: Int
) : () -> Disposable {
    /**
     * pageIndex is read at each call, so after PageInfoMapper advances it, the next call fetches
     * the next page.
     */
    override fun invoke() = presenter.run {
        animateRepo.getAnimateListByCategory(
            categoryId, sortType,
            filterType, 15, pageIndex
        )
            .map(PageInfoMapper(this@LoadAnimateListAction))
            .map(SectionListMapper(this@LoadAnimateListAction))
            .wrap()
            .compose(loadTransformer(currentState))
            .subscribe(
                ListLoadConsumer(this@LoadAnimateListAction),
                ListErrorConsumer(this@LoadAnimateListAction)
            )
    }
}
