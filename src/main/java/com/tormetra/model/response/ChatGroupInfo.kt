/*
 * Chat group response holding wording and two non-null link strings.
 */
package com.tormetra.model.response

data class ChatGroupInfo(
        val wording: String,
        val link: String,
        val link2: String
)
