/*
 * A fiction category: its id (-1 when unset) and its name.
 */
package com.tormetra.model.bean

import java.io.Serializable

data class FictionTypeBean(
    var typeId: Int = -1,
    var typeName: String = ""
) : Serializable
