/*
 * Receives the hot-tag results of a flow, caches successful lists in the view model's SearchModel
 * and publishes them. Any result that is not Success is ignored.
 */
package com.tormetra.activity.search.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import api.ApiResult

class SearchHistoryCollector(
    private val model: SearchHistoryViewModel
) : FlowCollector<ApiResult<List<String>, *>> {

    override suspend fun emit(value: ApiResult<List<String>, *>) {
        if (value is ApiResult.Success) {
            model.searchModel.hotTags = value.data
            // setHotTags assigns LiveData.value, which has to run on the main thread.
            withContext(Dispatchers.Main) { model.setHotTags() }
        }
    }
}
