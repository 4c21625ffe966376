/*
 * Mutable, Serializable holder whose fields all have defaults, so it can be built with no
 * arguments.
 */
package com.tormetra.model.response

import java.io.Serializable

data class BindFreeGson(
    var state: Boolean = false,
    var title: String? = null,
    var day: Int? = null
) : Serializable
