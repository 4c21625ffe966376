package com.tormetra.model.type

import androidx.annotation.StringRes
import com.tormetra.R

/**
 * Sort tabs are added in declaration order and looked up by position; value is the server's sort
 * code.
 */
enum class SortType(val value: Int, @StringRes val title: Int) {
    NEW(1, R.string.sort_type_new),
    HOT(2, R.string.sort_type_hot),
    LIKE(3, R.string.sort_type_like)
}
