/*
 * Drops every report-submission result, so collecting into it only runs the flow to completion.
 */
package com.tormetra.activity.comic.intro.report

import api.ApiResult
import kotlinx.coroutines.flow.FlowCollector

object ReportFlowCollector : FlowCollector<ApiResult<*, *>> {

  override suspend fun emit(value: ApiResult<*, *>) {
    // 不处理上报结果
  }

}
