/*
 * Drives the search screen. On submit it records the term in the shared SearchModel and posts it
 * over RxBus under separate keys for the comic, animate and fiction result lists, plus a flag that
 * tells the history list to refresh. When the view is created it picks the history or result
 * fragment from the starting keyword. Once the activity exists it listens for selected tags to
 * fill the editor and show results. attachView must run before these callbacks, because they read
 * the lateinit view.
 */
package app.search

import app.util.ErrorHandler
import android.annotation.SuppressLint
import android.content.Context
import app.base.BasePresenter
import app.eventbus.RxBus
import app.network.api.AppApi
import com.tormetra.model.repo.SearchRepo

class SearchPresenter2(
    context: Context,
    private val args: SearchState,
    private val model: SearchModel,
    private val searchRepo: SearchRepo
) : BasePresenter<SearchView>(context, model), SearchPresenter {
    /**
     * Only an AppApi instance is handed to the repository; any other component is ignored.
     */
    override fun updateRepoComponent(component: Any) {
        if (component is AppApi) searchRepo.apiService = component
    }
    lateinit var view: SearchView

    override fun attachView(view: SearchView) {
        this.view = view
        super.attachView(view)
    }

    override fun onSearchSubmitted(searchText: String) {
        model.addHistory(searchText)
        // Each result list listens on its own key, so the same text is posted three times; the
        // history list gets only a true flag and re-reads the model.
        RxBus.post("UPDATE_SEARCH_RESULT_COMIC_LIST", searchText)
        RxBus.post("UPDATE_SEARCH_RESULT_ANIMATE_LIST", searchText)
        RxBus.post("UPDATE_SEARCH_RESULT_FICTION_LIST", searchText)
        RxBus.post("UPDATE_SEARCH_HISTORY_LIST", true)
    }

    override fun clearSearchHistory() {
        model.searchHistoryList.clear()
        model.searchHistory = ""
        RxBus.post("UPDATE_SEARCH_HISTORY_LIST", true)

        // Loads the tag list from the repository as a job of this presenter
        fun jobTagList() =
            ErrorHandler.applySchedulers(
                searchRepo.tagList
                    .map { model.updateTagList(it) }
            )
                .subscribe({ }, { ErrorHandler.handleError(this, it) })

        addJob { jobTagList() }

    }

    @SuppressLint("CheckResult")
    override fun onActivityCreated() {
        super.onActivityCreated()
        // The selected tag is treated like a typed search: it is written into the editor and
        // results are shown for it.
        ErrorHandler.applySchedulers(RxBus.observe<String>("SELECTED_SEARCH_TAG"))
            .subscribe(
                {
                    view.setTextToSearchEditor(it)
                    view.showSearchResultFragment(it)
                },
                {
                    ErrorHandler.handleError(this, it)
                }
            )
    }


    override fun onDestroyView() {
        // Stops the tag listener set up in onActivityCreated so it does not outlive the view.
        RxBus.unregister("SELECTED_SEARCH_TAG")
        super.onDestroyView()
    }

    override fun onViewCreated(view: android.view.View) {
        super.onViewCreated(view)
        this.view.initView()
        // With an empty keyword the screen opens on history; otherwise it opens results and
        // prefills the editor with the keyword.
        if (args.keyword.isEmpty()) {
            this.view.initSearchHistoryFragment()
        } else {
            this.view.initSearchResultFragment()
            this.view.setTextToSearchEditor(args.keyword)
        }
    }

}
