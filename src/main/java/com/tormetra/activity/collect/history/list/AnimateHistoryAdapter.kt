/*
 * Shows AnimateHistoryEntity rows with a cover, name, length, update marker and a selection
 * checkbox. The optional host supplies the cover URL prefix and decides whether the cover is
 * loaded as encrypted.
 */
package com.tormetra.activity.collect.history.list

import extensions.dp
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import binder.ItemBinder
import extensions.setVisibleOrGone
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.bean.HostBean
import com.tormetra.model.entity.AnimateHistoryEntity
import image.ImageLoader
import transformation.FixedSizeTransformation

class AnimateHistoryAdapter(private val hostBean: HostBean?) : BaseBinderAdapter() {
  init {
    // Only AnimateHistoryEntity items are registered, with no diff callback.
    addItemBinder(AnimateHistoryEntity::class.java, HistoryItemBinder(), null)
  }

  inner class HistoryItemBinder : ItemBinder() {
    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): BaseViewHolder =
      BaseViewHolder(
        LayoutInflater.from(context).inflate(R.layout.history_item, parent, false)
      )

    override fun convert(
      holder: BaseViewHolder,
      data: Any
    ) {
      data as AnimateHistoryEntity
      holder.getView<CheckBox>(R.id.item_layout).isChecked = data.isSelected
      // The checkbox keeps its checked state while hidden outside edit mode.
      holder.setGone(R.id.item_layout, !data.isEditMode)
      // The cover URL is the host URL followed by the cover path. With no host, the prefix is
      // empty, so only the path is loaded.
      ImageLoader.with(context)
        .load("${hostBean?.url.orEmpty()}${data.bean.coverUrl}")
        .apply {
          // The host decides whether the cover has to be decrypted
          hostBean?.encrypt?.let {
            // If the host or its encrypt flag is null, neither mode is set and the loader keeps
            // its default.
            if (it) {
              encrypted()
            } else {
              unencrypted()
            }
          }
        }
        .placeholder(R.drawable.ic_default_banner)
        .override(dp(160), dp(97))
        .transform(
          FixedSizeTransformation(
            dp(160),
            dp(97)
          )
        )
        .into(holder.getView<ImageView>(R.id.cover_image))
      holder.getView<TextView>(R.id.name).text = data.bean.name
      holder.getView<TextView>(R.id.length_text).text = data.bean.length
      holder.getView<View>(R.id.update_view).setVisibleOrGone(data.bean.isNewUpdate, true)
    }
  }
}
