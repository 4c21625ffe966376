package binder

import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A BaseBinderAdapter binder for items of any type, drawn in a plain BaseViewHolder. */
abstract class ItemBinder : BaseItemBinder<Any, BaseViewHolder>()
