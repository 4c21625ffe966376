/*
 * Calls the history presenter makes on its screen: building the tag and history adapters and
 * refreshing the shown history.
 */
package app.search.history

import app.base.BaseContractView

interface HistoryViewContract : BaseContractView {

    fun initTagAdapter(hotTagList: List<String>, recommendTagList: List<String>)

    fun initSearchHistoryAdapter()

    fun updateSearchHistoryList(searchHistoryList: List<String>)

}
