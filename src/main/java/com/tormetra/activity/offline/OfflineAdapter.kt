/*
 * Shows downloaded comic entries as list rows through one binder registered for
 * ComicOfflineEntity. Each row loads its cover from a local file into a fixed 80×120 dp box. It
 * picks the series or the title by comic type and shows the formatted size and a state icon. A
 * checkbox appears only when the entity is in edit mode. The binder only reads isEditMode and
 * isSelected from each entity, so a row changes only when it is bound again.
 */
package com.tormetra.activity.offline

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.entity.ComicOfflineEntity
import com.tormetra.model.type.ComicType
import image.ImageLoader
import java.io.File
import extensions.formatSize
import transformation.FixedSizeTransformation
import extensions.dp

class OfflineAdapter : BaseBinderAdapter() {
    init {
        // Only ComicOfflineEntity has a binder in this adapter.
        addItemBinder(ComicOfflineEntity::class.java, ComicOfflineBinder())
    }

    inner class ComicOfflineBinder : BaseItemBinder<ComicOfflineEntity, BaseViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val adapterLayout = LayoutInflater.from(context).inflate(R.layout.item_comic_download, parent, false)
            return BaseViewHolder(adapterLayout)
        }

        override fun convert(holder: BaseViewHolder, data: ComicOfflineEntity) {
            val comicOfflineEntity = data
            // imgUri is treated as a filesystem path; the request size and FixedSizeTransformation
            // both use 80×120 dp, so every cover ends up the same size.
            ImageLoader
                .with(context)
                .load(File(comicOfflineEntity.imgUri))
                .centerCrop()
                .placeholder(R.drawable.layer_background_primary)
                .override(dp(80), dp(120))
                .transform(FixedSizeTransformation(dp(80), dp(120)))
                .into(holder.getView(R.id.ivCover) as ImageView)
            holder.setText(
                R.id.tvTitle, if (comicOfflineEntity.type == ComicType.HANMAN) {
                    comicOfflineEntity.series
                } else {
                    comicOfflineEntity.title
                }
            )
            holder.setText(
                R.id.tvSize, context.getString(R.string.down_list_use_space).format(
                    context.formatSize(comicOfflineEntity.fileSize)
                )
            )
            holder.setImageResource(R.id.ivState, comicOfflineEntity.state.icon)
            val isEditMode = comicOfflineEntity.isEditMode
            // setGone with true hides the view, so the checkbox shows only when isEditMode is
            // true.
            holder.setGone(R.id.checkbox, !isEditMode)
            val checkBox = holder.getView(R.id.checkbox) as CheckBox
            val isSelected = comicOfflineEntity.isSelected
            // Set on every bind because a recycled row would otherwise keep the previous row's
            // checked state.
            checkBox.isChecked = isSelected
        }
    }
}
