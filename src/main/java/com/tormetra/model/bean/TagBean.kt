/*
 * A tag's id and name, defaulting to -1 and an empty name.
 */
package com.tormetra.model.bean

import java.io.Serializable

data class TagBean(
    var tagId: Int = -1,
    var tagName: String = ""
) : Serializable
