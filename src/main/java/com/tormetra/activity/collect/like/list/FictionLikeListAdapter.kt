/*
 * Shows liked fiction in a list whose rows can switch into an edit mode with a checkbox per row.
 * Each row is a LikeItemEntity that wraps a FictionBean with an edit flag and a checked flag. The
 * adapter registers one binder and one diff callback for that type. When only the edit flag or the
 * checked flag changes, the diff callback returns a Bundle payload. The binder's payload convert
 * then updates just the checkbox area instead of redrawing the whole row.
 */
package com.tormetra.activity.collect.like.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.bean.FictionBean
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.module.LoadMoreModule

class FictionLikeListAdapter: BaseBinderAdapter(), LoadMoreModule {
    init {
        // Passing the diff callback here lets the adapter work out row changes and payloads for
        // LikeItemEntity items.
        addItemBinder(LikeItemEntity::class.java, FictionLikeItemBinder(), ItemDiffCallback())
    }
    data class LikeItemEntity(val data: FictionBean, val isEditMode: Boolean, var isChecked: Boolean) : Parcelable {
        @SuppressLint("MissingSuperCall")
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Fields are written in the same order createFromParcel reads them back. The booleans
            // travel as 1 or 0 ints and are read back as non-zero tests, so both sides must change
            // together.
            dest.writeSerializable(data)
            dest.writeInt(if(isEditMode) 1 else 0)
            dest.writeInt(if(isChecked) 1 else 0)
        }
        override fun describeContents() = 0
        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<LikeItemEntity> {
                override fun createFromParcel(source: Parcel) = LikeItemEntity(
                    source.readSerializable() as FictionBean, source.readInt() != 0, source.readInt() != 0)
                override fun newArray(size: Int) = arrayOfNulls<LikeItemEntity?>(size)
            }
        }
    }
    inner class FictionLikeItemBinder: BaseItemBinder<LikeItemEntity, BaseViewHolder>() {
        lateinit var mLayoutInflater: LayoutInflater
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // The inflater is built once from the first parent's context and reused for every
            // later row.
            if(!this::mLayoutInflater.isInitialized) mLayoutInflater = LayoutInflater.from(parent.context)
            return BaseViewHolder(mLayoutInflater.inflate(R.layout.cell_fiction_list, parent, false))
        }
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: LikeItemEntity) {
            val data = item.data
            holder.setText(R.id.tvFictionItemTitle, data.name)
            // Only CRLF pairs are removed; a lone newline stays in the intro.
            holder.setText(R.id.tvFictionItemIntro, data.desc.replace("\r\n", ""))
            holder.setVisible(R.id.vFictionItemHot, data.isNewUpdate)
            holder.setVisible(R.id.vFictionItemLook, data.isRecord)
            holder.setVisible(R.id.vFictionItemCheck, item.isEditMode)
            holder.getView<CheckBox>(R.id.cbFictionItemCheck).isChecked = item.isChecked
        }
        override fun convert(holder: BaseViewHolder, item: LikeItemEntity, payloads: List<Any>) {
            // Only the first payload is looked at, and an empty list changes nothing here.
            if(payloads.isEmpty()) return
            val bundle = payloads[0]
            when {
                // The edit key sets the checkbox area's visibility from the bundle and then syncs
                // the box. The check key only syncs the box. In both cases the checked state comes
                // from item, not from the bundle.
                bundle is Bundle -> {
                    if(bundle.containsKey(PAYLOAD_TYPE0)) {
                        holder.setVisible(R.id.vFictionItemCheck, bundle.getBoolean(PAYLOAD_TYPE0))
                        holder.getView<CheckBox>(R.id.cbFictionItemCheck).isChecked = item.isChecked
                    } else if(bundle.containsKey(PAYLOAD_TYPE1)) {
                        holder.getView<CheckBox>(R.id.cbFictionItemCheck).isChecked = item.isChecked
                    }
                }
                // A payload that is the check key string itself is handled like a check change.
                bundle == PAYLOAD_TYPE1 -> {
                    holder.getView<CheckBox>(R.id.cbFictionItemCheck).isChecked = item.isChecked
                }
            }
        }
    }
    inner class ItemDiffCallback: DiffUtil.ItemCallback<LikeItemEntity>() {
        /**
         * Rows count as the same item when their book ids match.
         */
        override fun areItemsTheSame(oldItem: LikeItemEntity, newItem: LikeItemEntity) =
            oldItem.data.id == newItem.data.id
        /**
         * Other FictionBean fields are not compared, so a change to the title or intro alone is
         * not seen as a content change.
         */
        override fun areContentsTheSame(oldItem: LikeItemEntity, newItem: LikeItemEntity) =
            oldItem.data.id == newItem.data.id && oldItem.isEditMode == newItem.isEditMode && oldItem.isChecked == newItem.isChecked
        override fun getChangePayload(oldItem: LikeItemEntity, newItem: LikeItemEntity): Any? {
            if(oldItem.data.id != newItem.data.id) return super.getChangePayload(oldItem, newItem)
            val bundle = when {
                // An edit change wins over a check change. If edit goes from false to true while
                // checked goes from true to false, only the edit Bundle (true) is sent. The
                // payload convert still reads isChecked from item, so the box shows unchecked.
                oldItem.isEditMode == newItem.isEditMode && oldItem.isChecked == newItem.isChecked -> return super.getChangePayload(oldItem, newItem)
                oldItem.isEditMode != newItem.isEditMode -> Bundle().apply { putBoolean(PAYLOAD_TYPE0, newItem.isEditMode) }
                oldItem.isChecked != newItem.isChecked -> Bundle().apply { putBoolean(PAYLOAD_TYPE1, newItem.isChecked) }
                else -> return super.getChangePayload(oldItem, newItem)
            }
            return bundle
        }
    }
    /**
     * These keys link getChangePayload to the payload convert in the binder.
     */
    companion object {
        // Payload keys for partial item updates
        const val PAYLOAD_TYPE0 = "ON_EDIT_CHANGE"
        const val PAYLOAD_TYPE1 = "ON_CHECK_CHANGE"
    }
}
