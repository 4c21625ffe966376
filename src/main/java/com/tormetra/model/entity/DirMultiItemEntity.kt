/*
 * Wraps any content object with a list item type and a span size. The companion pairs each type
 * with its span: only text directory entries take 1, and all other types take 4.
 */
package com.tormetra.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class DirMultiItemEntity(
    private val _itemType: Int,
    val spanSize: Int,
    val content: Any
) : MultiItemEntity {
    override val itemType: Int get() = _itemType

    companion object {
        const val TEXT_DIR_TYPE = 1
        const val TEXT_DIR_SPAN_SIZE = 1

        const val EXPAND_BTN_TYPE = 2
        const val EXPAND_BTN_SPAN_SIZE = 4

        const val IMAGE_DIR_TYPE = 3
        const val IMAGE_DIR_SPAN_SIZE = 4

        const val HEADER = 4
        const val HEADER_SPAN_SIZE = 4

        const val COMMON_TYPE = 5
        const val COMMON_SPAN_SIZE = 4
    }
}
