package com.tormetra.model.type

/**
 * Ordinals are read as 0 last week, 1 earlier, 2 all; value is the server's range code.
 */
enum class RangeType(val value: Int) {
    WEEKLY(1),
    EARLIER(2),
    ALL(0)
}
