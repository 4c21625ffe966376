/*
 * Gives the search screen its saved history and hot tags, both kept in the injected SearchModel.
 * On creation it publishes the history, then either publishes cached hot tags or fetches them on
 * the IO dispatcher. SearchHistoryCollector stores the fetched tags and publishes them.
 * addSearchHistory keeps the history most-recent-first, adds no duplicate and caps it at ten
 * entries, saving and republishing after each change.
 */
package com.tormetra.activity.search.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tormetra.app.BaseViewModel
import db.SearchRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import search.SearchModel
import event.Event

class SearchHistoryViewModel : BaseViewModel() {

    private val searchRepo: SearchRepo by inject()
    internal val searchModel: SearchModel by inject()

    val hotTags = MutableLiveData<Event<List<String>>>()
    val searchHistory = MutableLiveData<Event<List<String>>>()

    init {
        updateSearchHistory()
        if (searchModel.hotTags.isEmpty()) {
            fetchSearchTag()
        } else {
            setHotTags()
        }
    }

    private fun fetchSearchTag() {
        viewModelScope.launch(Dispatchers.IO) {
            searchRepo.searchTags().collect(SearchHistoryCollector(this@SearchHistoryViewModel))
        }
    }

    internal fun setHotTags() {
        hotTags.value = Event(searchModel.hotTags)
    }

    private fun updateSearchHistory() {
        searchHistory.value = Event(searchModel.searchHistory)
    }

    fun addSearchCount(tag: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // collect() with no arguments only runs the flow, and its results are dropped.
            searchRepo.addSearchCount(tag).collect()
        }
    }

    fun addSearchHistory(word: String) {
        val searchModel = this.searchModel
        val historyList = searchModel.searchHistory
        val index = historyList.indexOf(word)

        // An existing word moves to the front. If it is already at index 0, nothing moves, but the
        // list is still saved.
        if (index != -1) {
            if (index != 0) {
                historyList.removeAt(index)
                historyList.add(0, word)
            }
        } else {
            // Example: with ten entries, a new word drops the one at index 9 and is inserted at 0,
            // so the list stays at ten.
            if (historyList.size == 10) {
                historyList.removeAt(historyList.lastIndex)
            }
            historyList.add(0, word)
        }
        searchModel.save()
        updateSearchHistory()
    }

    fun clearHistory() {
        val searchModel = this.searchModel
        searchModel.searchHistory.clear()
        searchModel.save()
        updateSearchHistory()
    }
}
