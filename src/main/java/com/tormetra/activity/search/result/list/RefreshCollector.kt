/*
 * Reacts to a reloaded member: only a successful result reruns checkCanSearch.
 */
package com.tormetra.activity.search.result.list

import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult

class RefreshCollector(private val model: AnimeSearchResultViewModel) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ApiResult.Success<*>) {
            model.checkCanSearch()
        }
    }
}
