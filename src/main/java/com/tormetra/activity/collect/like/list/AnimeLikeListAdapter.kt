/*
 * Shows liked anime items, a single item type, in a RecyclerView with load-more support.
 * ItemDiffCallback compares items and, when only the edit flag or the checked flag changed,
 * returns a Bundle payload. LikeItemBinder's payload convert then updates just the edit layout or
 * the checkbox instead of reloading the cover. hostBean supplies the cover URL prefix and picks
 * the encrypted or plain image loading mode.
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.HostBean
import extensions.gone
import com.chad.library.adapter.base.module.LoadMoreModule
import image.ImageLoader
import kotlinx.parcelize.Parcelize
import transformation.FixedSizeTransformation
import extensions.dp
import extensions.pv

class AnimeLikeListAdapter constructor(
    private val hostBean: HostBean?
) : BaseBinderAdapter(), LoadMoreModule {

    init {
        addItemBinder(
            LikeItemEntity::class.java,
            LikeItemBinder(),
            ItemDiffCallback()
        )
    }

    companion object {
        /**
         * TYPE0 is used only as a Bundle key, while TYPE1 is used both as a Bundle key and as a
         * raw string payload.
         */
        const val PAYLOAD_TYPE0 = "ON_EDIT_CHANGE"
        const val PAYLOAD_TYPE1 = "ON_CHECK_CHANGE"
    }

    /**
     * Only isChecked is mutable; data and isEditMode are fixed once the entity is built.
     */
    @Parcelize
    data class LikeItemEntity constructor(
        val data: AnimateBean,
        val isEditMode: Boolean,
        var isChecked: Boolean
    ) : Parcelable

    inner class ItemDiffCallback : DiffUtil.ItemCallback<LikeItemEntity>() {

        override fun areItemsTheSame(
            oldItem: LikeItemEntity,
            newItem: LikeItemEntity
        ): Boolean {
            // Item identity rests on data.id alone.
            return oldItem.data.id == newItem.data.id
        }

        override fun areContentsTheSame(
            oldItem: LikeItemEntity,
            newItem: LikeItemEntity
        ): Boolean {
            // Only id and the two flags are compared, so a change in other AnimateBean fields such
            // as name does not cause a rebind.
            return (oldItem.data.id == newItem.data.id)
                    && (oldItem.isEditMode == newItem.isEditMode)
                    && (oldItem.isChecked == newItem.isChecked)
        }

        override fun getChangePayload(
            oldItem: LikeItemEntity,
            newItem: LikeItemEntity
        ): Any? {
            // The edit-mode change takes precedence. For example, old (edit=false, checked=false)
            // and new (edit=true, checked=true) yield only Bundle{ON_EDIT_CHANGE: true}, and the
            // checked state is then read from the entity in the payload convert.
            return if (oldItem.data.id == newItem.data.id) {
                if ((oldItem.isEditMode == newItem.isEditMode)
                    && (oldItem.isChecked == newItem.isChecked)
                ) {
                    // The default ItemCallback payload is null, which leads to a full rebind.
                    super.getChangePayload(oldItem, newItem)
                } else if (oldItem.isEditMode != newItem.isEditMode) {
                    Bundle().apply {
                        putBoolean(PAYLOAD_TYPE0, newItem.isEditMode)
                    }
                } else if (oldItem.isChecked != newItem.isChecked) {
                    Bundle().apply {
                        putBoolean(PAYLOAD_TYPE1, newItem.isChecked)
                    }
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }

    inner class LikeItemBinder : BaseItemBinder<LikeItemEntity, BaseViewHolder>() {

        /**
         * Created lazily from the first parent and reused for every later view holder.
         */
        private var layoutInflater: LayoutInflater? = null

        override fun convert(holder: BaseViewHolder, data: LikeItemEntity) {
            val coverView: ImageView = holder.getView(R.id.item_anime_cover_iv)
            ImageLoader.with(context)
                .load(hostBean?.url + data.data.coverUrl)
                .also {
                    // 依 host 是否加密选择图片的加载方式
                    when (hostBean?.encrypt) {
                        true -> it.encrypted()
                        false -> it.notEncrypted()
                        null -> {
                        }
                    }
                }
                .placeholder(R.drawable.loading_place_holder)
                .override(160.dp, 97.dp)
                .transform(FixedSizeTransformation(160.dp, 97.dp))
                .into(coverView)
            holder.setText(R.id.item_anime_cover_title_tv, data.data.name)
            holder.setText(R.id.item_anime_cover_time_tv, data.data.length)

            val videoTagView: TextView? = holder.getViewOrNull(R.id.item_anime_cover_tag_tv)
            videoTagView?.apply {
                text = this@LikeItemBinder.context.getString(R.string.text_video_eps, data.data.seriesNum)
                gone(data.data.seriesNum > 1, false)
            }

            val pvView: TextView? = holder.getViewOrNull(R.id.item_anime_cover_pv_tv)
            pvView?.apply {
                text = data.data.viewCount.pv(this@LikeItemBinder.context)
            }
            // Visibility is set only when the layout actually contains this view.
            holder.getViewOrNull<ImageView>(R.id.item_anime_cover_new_iv)?.let {
                holder.setVisible(R.id.item_anime_cover_new_iv, data.data.isNewUpdate)
            }
            // 多选
            if (data.isEditMode) {
                holder.setVisible(R.id.item_edit_layout, true)
            } else {
                holder.setVisible(R.id.item_edit_layout, false)
            }
            holder.getView<CheckBox>(R.id.item_anime_cover_cb).isChecked = data.isChecked
        }

        override fun convert(
            holder: BaseViewHolder,
            data: LikeItemEntity,
            payloads: List<Any>
        ) {
            // With empty payloads this method does nothing, and only the first payload is
            // examined.
            if (payloads.isNotEmpty()) {
                if (payloads[0] is Bundle) {
                    val bundle = payloads[0] as Bundle
                    // The checkbox is re-synced from the entity here because an edit-mode payload
                    // can hide a checked change made at the same time.
                    if (bundle.containsKey(PAYLOAD_TYPE0)) {
                        holder.setVisible(
                            R.id.item_edit_layout,
                            bundle.getBoolean(PAYLOAD_TYPE0)
                        )
                        holder.getView<CheckBox>(R.id.item_anime_cover_cb).isChecked =
                            data.isChecked
                    } else if (bundle.containsKey(PAYLOAD_TYPE1)) {
                        holder.getView<CheckBox>(R.id.item_anime_cover_cb).isChecked =
                            bundle.getBoolean(PAYLOAD_TYPE1)
                    }
                } else if (payloads[0] == PAYLOAD_TYPE1) {
                    holder.getView<CheckBox>(R.id.item_anime_cover_cb).isChecked = data.isChecked
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.context)
            }
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            val itemViewBinding = layoutInflater!!.inflate(R.layout.item_home_anime_list, parent, false)
            return BaseViewHolder(itemViewBinding)
        }
    }
}
