/*
 * Collects the fiction-type flow, and on success replaces the tab list of the view model's shared
 * category model; Loading, Failure and other results raise the same error dialogs as the home
 * collector.
 */
package com.tormetra.activity.fiction.home

import api.ApiResult
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.response.ErrorResp
import kotlinx.coroutines.flow.FlowCollector

class FictionTypesCollector(private val model: FictionHomeContentViewModel) :
    FlowCollector<ApiResult<List<FictionTypeBean>, ErrorResp>> {

    override suspend fun emit(value: ApiResult<List<FictionTypeBean>, ErrorResp>) {
        when (value) {
            is ApiResult.Success -> {
                // Each tab gets its position in response order as the third argument, so the first
                // type gets 0, and every tab gets the same trailing 2.
                model.categoryModel.tabs = value.data.mapIndexed { i, it ->
                    TabBean(it.typeName, it.typeId, i, 2)
                }
            }
            ApiResult.Loading -> model.genErrorDialogBean()
            is ApiResult.Failure -> {
                value.resp?.error?.also { model.genErrorTokenDialogBean(it) }
            }
            else -> model.genErrorDialogBean()
        }
    }

}
