/*
 * After a refresh, only the list size is used, as the number of sections. The view builds its grid
 * from freshly built section contents, and then one non-refresh RecommendLoadTask is queued per
 * section. Each task indexes animateSections and sectionContents, so the size must not exceed
 * them.
 */
package app.animate.home

class RefreshSuccessConsumer(
    private val presenter: AnimateHomePresenter
) : io.reactivex.functions.Consumer<java.util.ArrayList<*>> {
    override fun accept(list: java.util.ArrayList<*>) {
        presenter.view.showRefreshLoading(false)
        if (presenter.args.showMenuSection) presenter.view.createMenuSection(presenter)
        presenter.view.createRecommendItem(
            list.size,
            presenter,
            presenter.model.buildSectionContents()
        )
        presenter.view.notifyDataSetChangedFormView()
        (0 until list.size).forEach {
            presenter.addJob(RecommendLoadTask(presenter, it, false))
        }
        presenter.isRefreshDone = true
    }
}
