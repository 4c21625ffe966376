/*
 * Drives the history screen. attachView stores the HistoryView, onViewCreated builds tabs and
 * pager from the record model's rank tabs, and updateRepoComponent rebinds both repos to a new
 * AppApi. Clearing takes two steps: requestClearHistory only opens the dialog, and clearHistory
 * posts a clear event on RxBus for subscribers to act on.
 */
package app.collect.history

import android.content.Context
import android.view.View

import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.ComicRepo

import app.base.BasePresenter
import app.collect.CollectRecordPresenter
import app.eventbus.RxBus
import app.network.api.AppApi

class HistoryPresenterImpl(
    context: Context,
    val model: CollectRecordPresenter,
    val comicRepo: ComicRepo,
    val animateRepo: AnimateRepo
) : BasePresenter(context, model), HistoryPresenter {

    lateinit var mView: HistoryView

    override fun attachView(view: Any) {
        this.mView = view as HistoryView
        super.attachView(view)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        this.mView.initView()
        this.mView.initTabLayout(model.getRankTabs())
        this.mView.initPagerAdapter(model.getRankTabs())
    }

    override fun updateRepoComponent(component: Any) {
        if (component is AppApi) {
            comicRepo.setApiService(component)
            animateRepo.setApiService(component)
        }
    }

    override fun requestClearHistory() {
        mView.showClearHistoryDialog()
    }

    override fun clearHistory(id: Int) {
        // 0 is comic, 1 is animate, 2 is fiction; any other id posts nothing.
        when (id) {
            0 -> RxBus.post("CLEAR_COMIC_HISTORY", true)
            1 -> RxBus.post("CLEAR_ANIMATE_HISTORY", true)
            2 -> RxBus.post("CLEAR_FICTION_HISTORY", true)
        }
    }
}
