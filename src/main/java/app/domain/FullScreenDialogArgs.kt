/*
 * Serializable arguments for a full-screen dialog, where a null countDown means no countdown value
 * was given.
 */
package app.domain

import java.io.Serializable

data class FullScreenDialogArgs(
    val imgUrl: String = "",
    val linkUrl: String = "",
    val countDown: Int? = null
) : Serializable
