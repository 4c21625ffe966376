/*
 * Supplies the view type and span size for list items, exposing the type through MultiItemEntity's
 * itemType so a multi-type adapter can pick a layout per item.
 */
package com.tormetra.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

abstract class BaseEntity(
    private val _itemType: Int = 1,
    val itemSpanSize: Int = 1
) : MultiItemEntity {
    override val itemType: Int
        get() = _itemType
}
