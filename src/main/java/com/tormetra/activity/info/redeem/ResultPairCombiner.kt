/*
 * First combine step in refreshMemberData: pairs the latest app-info and member results unchanged.
 */
package com.tormetra.activity.info.redeem

import api.ApiResult

internal class ResultPairCombiner : suspend (ApiResult<*, *>, ApiResult<*, *>) -> Pair<ApiResult<*, *>, ApiResult<*, *>> {
    override suspend fun invoke(p1: ApiResult<*, *>, p2: ApiResult<*, *>) = Pair(p1, p2)
}
