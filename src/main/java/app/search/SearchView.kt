/*
 * The screen operations the search presenter calls: setting up the history and result fragments,
 * showing results for a keyword, and filling the search box.
 */
package app.search

import app.base.BaseContractView

interface SearchView : BaseContractView {

    fun initSearchHistoryFragment()

    fun initSearchResultFragment()

    fun showSearchResultFragment(text: String)

    fun setTextToSearchEditor(text: String)

}
