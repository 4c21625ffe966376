package com.tormetra.model.type

/**
 * typeValue is the server's code for serialised and finished lists, as in SerialType.
 */
enum class ListType(val typeValue: Int) {
    SERIAL(0),
    END(1)
}
