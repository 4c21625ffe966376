/*
 * A row for a sectioned multi-type adapter. The bean constructor makes a content row with one of
 * the type codes below. The header constructor makes a section title with an active flag and
 * leaves itemType at 0.
 */
package c.a.a.e.purchase

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.SectionMultiEntity
import com.tormetra.model.bean.PurchaseBean

class PurchaseItem : SectionMultiEntity<PurchaseBean>, MultiItemEntity {

    companion object {
        const val LIST_EMPTY = 2
        const val HISTORY_ORDER = 1
        const val HISTORY_ORDER_INACTIVE = 3
        const val HISTORY_EMPTY = 4
    }

    private var itemType = 0

    /**
     * Set only by the bean constructor, so reading it on a header row throws.
     */
    lateinit var bean: PurchaseBean
    private var isActive = false

    constructor(itemType: Int, bean: PurchaseBean) : super(bean) {
        this.bean = bean
        this.itemType = itemType
    }

    constructor(isHeader: Boolean, header: String, isActive: Boolean) : super(isHeader, header) {
        this.isActive = isActive
    }

    override fun getItemType() = itemType

}
