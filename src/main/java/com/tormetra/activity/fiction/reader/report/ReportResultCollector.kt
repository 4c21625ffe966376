/*
 * Flow collector that accepts every report result and discards it.
 */
package com.tormetra.activity.fiction.reader.report

import kotlinx.coroutines.flow.FlowCollector
import api.ApiResult

internal object ReportResultCollector : FlowCollector<ApiResult<*, *>> {
    override suspend fun emit(value: ApiResult<*, *>) {
        // The report result is ignored.
    }
}
