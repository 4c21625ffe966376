/*
 * Shows a list of liked comics that can switch into a selection mode, with a cover, a label,
 * titles, a status and a checkbox on each row. Each row is a LikeItemEntity drawn by
 * ComicLikeBinder. ItemDiffCallback matches rows by comicId. When only the edit mode or the
 * checked state changes, it returns a Bundle payload, and the binder's payload convert then
 * updates just the checkbox area instead of rebinding the whole row. LoadMoreModule mixes in the
 * library's load-more support.
 */
package com.tormetra.activity.collect.like.list

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.model.bean.ComicBean
import extensions.setGone
import extensions.setVisible
import image.ImageLoader
import kotlinx.parcelize.Parcelize
import transformation.FixedSizeTransformation
import ag.AppUtils

class ComicLikeListAdapter : BaseBinderAdapter(), LoadMoreModule {

    init {
        // The diff callback is registered together with the binder, so diffing of LikeItemEntity
        // lists uses comicId matching and the payload rules below.
        addItemBinder(LikeItemEntity::class.java, ComicLikeBinder(), ItemDiffCallback())
    }

    companion object {
        /**
         * Bundle key that carries the new edit-mode flag.
         */
        const val PAYLOAD_TYPE0 = "ON_EDIT_CHANGE"
        /**
         * Bundle key for the new checked flag; the binder also accepts this string on its own as a
         * payload.
         */
        const val PAYLOAD_TYPE1 = "ON_CHECK_CHANGE"
    }

    /**
     * Only isChecked is mutable, so selection can be flipped on an existing entity; Parcelable
     * lets instances go into a Bundle.
     */
    @Parcelize
    data class LikeItemEntity(
        val data: ComicBean,
        val isEditMode: Boolean,
        var isChecked: Boolean
    ) : Parcelable

    inner class ComicLikeBinder : BaseItemBinder<LikeItemEntity, BaseViewHolder>() {

        lateinit var mLayoutInflater: LayoutInflater

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // The inflater is taken from the first parent's context and reused for every later
            // row.
            if (!this@ComicLikeBinder::mLayoutInflater.isInitialized)
                mLayoutInflater = LayoutInflater.from(parent.context)
            return BaseViewHolder(mLayoutInflater.inflate(R.layout.item_comic_like, parent, false))
        }

        override fun convert(holder: BaseViewHolder, item: LikeItemEntity) {
            holder.getView<ImageView>(R.id.cover).also {
                ImageLoader
                    .with(context)
                    .load(item.data.coverFullUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_zzz)
                    .transform(FixedSizeTransformation(AppUtils.dp(104), AppUtils.dp(153)))
                    .into(it)
            }
            // VIP wins over new when both flags are set; with neither flag the label is hidden.
            if (item.data.isVipTag) {
                holder.setImageResource(R.id.label, R.drawable.ic_label_vip)
                holder.setVisible(R.id.label, true)
            } else if (item.data.isNewTag) {
                holder.setImageResource(R.id.label, R.drawable.ic_label_new)
                holder.setVisible(R.id.label, true)
            } else holder.setVisible(R.id.label, false)
            holder.setText(R.id.title, ComicAdapter.title(item.data))
            holder.setText(R.id.subtitle, ComicAdapter.subtitle(context, item.data))
            val show = holder.getView<TextView>(R.id.status0)
            val hide = holder.getView<TextView>(R.id.status1)
            // A non-null isEnd chooses between the two status views by its value; null hides both
            // of them.
            item.data.isEnd?.also { span ->
                setVisible(show, span, true)
                setVisible(hide, !span, true)
            } ?: run {
                setGone(show)
                setGone(hide)
            }
            // The check area shows only in edit mode, but the checkbox state is always synced to
            // isChecked.
            holder.setVisible(R.id.check, item.isEditMode)
            holder.getView<CheckBox>(R.id.check_box).also {
                it.isChecked = item.isChecked
            }
        }

        override fun convert(holder: BaseViewHolder, item: LikeItemEntity, payloads: List<Any>) {
            when {
                // With no payloads this method binds nothing.
                payloads.isEmpty() -> return
                // Only the first payload is read. If the edit key is present, the checkbox is also
                // refreshed. For example, old (edit=false, checked=false) to new (edit=true,
                // checked=true) produces only the edit key, yet the box still shows checked.
                payloads[0] is Bundle -> {
                    (payloads[0] as Bundle).also { bundle ->
                        if (bundle.containsKey(PAYLOAD_TYPE0)) {
                            holder.setVisible(R.id.check, bundle.getBoolean(PAYLOAD_TYPE0))
                            holder.getView<CheckBox>(R.id.check_box)
                                .also { checkBox ->
                                    checkBox.isChecked = item.isChecked
                                }
                        } else if (bundle.containsKey(PAYLOAD_TYPE1)) {
                            holder.getView<CheckBox>(R.id.check_box)
                                .also { checkBox ->
                                    checkBox.isChecked = item.isChecked
                                }
                        }
                    }
                }
                // Handles a plain string payload, not wrapped in a Bundle.
                payloads[0] == PAYLOAD_TYPE1 -> {
                    holder.getView<CheckBox>(R.id.check_box)
                        .also { checkBox ->
                            checkBox.isChecked = item.isChecked
                        }
                }
            }
        }
    }

    inner class ItemDiffCallback : DiffUtil.ItemCallback<LikeItemEntity>() {
        override fun areItemsTheSame(oldItem: LikeItemEntity, newItem: LikeItemEntity): Boolean {
            return oldItem.data.comicId == newItem.data.comicId
        }

        override fun areContentsTheSame(oldItem: LikeItemEntity, newItem: LikeItemEntity): Boolean {
            // Other ComicBean fields are not compared, so a change to one of them under the same
            // comicId, edit mode and checked state counts as unchanged.
            return oldItem.data.comicId == newItem.data.comicId &&
                    oldItem.isEditMode == newItem.isEditMode &&
                    oldItem.isChecked == newItem.isChecked
        }

        override fun getChangePayload(oldItem: LikeItemEntity, newItem: LikeItemEntity): Any? {
            if (oldItem.data.comicId == newItem.data.comicId) {
                // Edit mode is checked first, and each Bundle holds a single key.
                if (oldItem.isEditMode != newItem.isEditMode) {
                    return Bundle().also {
                        it.putBoolean(PAYLOAD_TYPE0, newItem.isEditMode)
                    }
                }
                if (oldItem.isChecked != newItem.isChecked) {
                    return Bundle().also {
                        it.putBoolean(PAYLOAD_TYPE1, newItem.isChecked)
                    }
                }
            }
            // DiffUtil's default returns null, which leads to a full rebind.
            return super.getChangePayload(oldItem, newItem)
        }
    }
}
