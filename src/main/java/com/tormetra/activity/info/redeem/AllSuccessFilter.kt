/*
 * Second combine step in refreshMemberData: true only when both paired results and the third
 * app-info result are Success.
 */
package com.tormetra.activity.info.redeem

import api.ApiResult

internal class AllSuccessFilter : suspend (Pair<ApiResult<*, *>, ApiResult<*, *>>, ApiResult<*, *>) -> Boolean {
    override suspend fun invoke(p1: Pair<ApiResult<*, *>, ApiResult<*, *>>, p2: ApiResult<*, *>) = (
        p1.first is ApiResult.Success &&
            p1.second is ApiResult.Success && p2 is ApiResult.Success
        )
}
