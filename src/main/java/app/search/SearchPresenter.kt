/*
 * The contract the search view calls to submit a query and to clear the keyword history.
 */
package app.search

import app.base.ViewLifecycle

interface SearchPresenter : ViewLifecycle<SearchView> {

    fun onSearchSubmitted(query: String)

    fun clearSearchHistory()

}
