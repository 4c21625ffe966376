package com.tormetra.model.response

import s7.b_2

/**
 * success is nullable; check it before reading text or url.
 */
data class ShareInfoResp(
    @b_2("success")
    val success: Success?
) {
    data class Success(
        @b_2("text")
        val text: String,
        @b_2("url")
        val url: String
    )
}
