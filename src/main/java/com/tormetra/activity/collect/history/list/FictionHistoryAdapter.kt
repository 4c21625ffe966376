/*
 * Binds FictionHistoryEntity items to the fiction history row layout through a binder adapter that
 * registers one binder for that class. Each row shows its select checkbox only in edit mode,
 * checked to match the entity, plus the name, a description with CRLF pairs stripped and a
 * new-update marker.
 */
package com.tormetra.activity.collect.history.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.entity.FictionHistoryEntity
import extensions.setVisibleOrGone

class FictionHistoryAdapter : BaseBinderAdapter() {
    init {
        // Only FictionHistoryEntity has a binder here, so items of any other class have no layout
        // to use.
        addItemBinder(FictionHistoryEntity::class.java, ItemBinder())
    }

    class ItemBinder : BaseItemBinder<Any, BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.cv_fiction_history_item,
                    parent,
                    false
                )
            )
        }

        override fun convert(holder: BaseViewHolder, data: Any) {
            with(data as FictionHistoryEntity) {
                holder.run {
                    getView<CheckBox>(R.id.item_select_button).apply {
                        isChecked = data.isSelected
                    }.run {
                        // The checkbox is hidden whenever the entity is not in edit mode,
                        // regardless of its checked state.
                        setGone(R.id.item_select_button, !data.isEditMode)
                    }
                    getView<TextView>(R.id.item_name).apply {
                        text = data.bean.name
                    }
                    getView<TextView>(R.id.item_desc).apply {
                        // Only the "\r\n" pair is removed: "a\r\nb" becomes "ab", but a lone "\n"
                        // stays.
                        text = data.bean.desc.replace("\r\n", "")
                    }
                    getView<View>(R.id.item_new_update).also {
                        it.setVisibleOrGone(data.bean.isNewUpdate, true)
                    }
                }
            }
        }
    }
}
