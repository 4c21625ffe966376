/*
 * A message handed to the report dialog; fields after userId may stay null, replyPosition zero.
 */
package com.tormetra.activity.comic.intro.message

import java.io.Serializable

data class MessageInfo(
    val comicHash: String,
    val userId: Int,
    val msgId: Int? = null,
    val parentId: Int? = null,
    val alias: String? = null,
    val content: String? = null,
    val replyPosition: Int = 0
) : Serializable
