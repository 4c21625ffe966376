package com.tormetra.activity.info.purchase

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tormetra.model.bean.PurchaseBean

/**
 * A row of the purchase history: a section header (type 0, with whether it has entries) or an
 * order row: 1 ongoing order, 2 no ongoing order, 3 past order, 4 no past order.
 */
class PurchaseItem private constructor(
    override val itemType: Int,
    val bean: PurchaseBean,
    val header: String,
    val isActive: Boolean
) : MultiItemEntity {

    constructor(itemType: Int, bean: PurchaseBean) : this(itemType, bean, "", false)

    constructor(header: String, isActive: Boolean) : this(0, PurchaseBean(), header, isActive)
}
