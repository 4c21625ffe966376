/*
 * Keeps the history fragment in step with the shared SearchModel. When the view is created it
 * builds the adapters and shows the stored history. Once the activity exists, each RxBus event on
 * a tag or history key makes it re-read the matching lists from the model, so the event payloads
 * go unused. Both keys are unregistered in onDestroyView.
 */
package app.search.history

import app.util.ErrorHandler
import android.annotation.SuppressLint
import android.content.Context
import app.base.BasePresenter
import app.eventbus.RxBus
import app.search.SearchModel
import app.search.SearchState

class SearchHistoryPresenter(
    context: Context,
    args: SearchState,
    private val model: SearchModel
) : BasePresenter<HistoryViewContract>(context, model), HistoryPresenterContract {

    override fun updateRepoComponent(component: Any) {

    }

    lateinit var view: HistoryViewContract
        private set

    /**
     * setView and attachView both store the view; one must run before any callback reads the
     * lateinit view.
     */
    fun setView(view: HistoryViewContract) { this.view = view
        super.attachView(view)
    }

    override fun attachView(view: HistoryViewContract) { this.view = view
        super.attachView(view)
    }


    @SuppressLint("CheckResult")
    override fun onActivityCreated() {
        super.onActivityCreated()

        ErrorHandler.applySchedulers(RxBus.observe<String>("UPDATE_TAG_LIST"))
            .subscribe({
                view.initTagAdapter(model.hotTagList, model.recommendTagList)
            }, { ErrorHandler.handleError(this, it) })


        // Errors of the history updates are ignored
        ErrorHandler.applySchedulers(RxBus.observe<Boolean>("UPDATE_SEARCH_HISTORY_LIST"))
            .subscribe({
                view.updateSearchHistoryList(model.searchHistoryList)
            }, { })


    }

    override fun onDestroyView() {
        RxBus.unregister("UPDATE_TAG_LIST")
        RxBus.unregister("UPDATE_SEARCH_HISTORY_LIST")
        super.onDestroyView()
    }

    /**
     * The Android View parameter only goes to super; the contract view is this.view.
     */
    override fun onViewCreated(view: android.view.View) {
        super.onViewCreated(view)
        this.view.initView()
        this.view.initSearchHistoryAdapter()
        this.view.updateSearchHistoryList(model.searchHistoryList)
    }


}
