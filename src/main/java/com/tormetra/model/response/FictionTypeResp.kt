/*
 * Gson model whose types list is read from the "data" array inside the JSON "success" object.
 */
package com.tormetra.model.response

import com.tormetra.model.bean.FictionTypeBean
import com.google.gson.annotations.SerializedName

data class FictionTypeResp(
    @SerializedName("success")
    val success: Success
) {
    data class Success(
        @SerializedName("data")
        val types: List<FictionTypeBean>,
    )
}
