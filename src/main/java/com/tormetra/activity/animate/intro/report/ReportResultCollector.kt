/*
 * Accepts every report API result and ignores it, so nothing reacts to the outcome.
 */
package com.tormetra.activity.animate.intro.report

import api.ApiResult
import kotlinx.coroutines.flow.FlowCollector

object ReportResultCollector: FlowCollector<ApiResult<*, *>> {
    override suspend fun emit(value: ApiResult<*, *>) { }
}
