/*
 * Wording and link default to empty strings; both succeed wordings are required.
 */
package com.tormetra.model.response

data class ShareInfo(
    val wording: String = "",
    val link: String = "",
    val succeedWordingCt: String,
    val succeedWordingSt: String
)
