/*
 * Binds download-directory entries into a RecyclerView list through one item binder registered for
 * DownDirEntity. For each row, the binder sets the title and then chooses which of three widgets
 * to show: a checkbox in edit mode, a state icon when not downloading, or a looping Lottie
 * animation while the state is ING. The Differ registered alongside decides which rows the diff
 * treats as the same item or as changed.
 */
package com.tormetra.activity.comic.download

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.binder.BaseItemBinder as ItemBinder
import extensions.hide
import extensions.show
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.model.entity.DownDirEntity
import com.tormetra.model.type.DownloadState

class DownDirBinderAdapter : BaseBinderAdapter() {

    inner class DownDirItemBinder : ItemBinder<DownDirEntity, BaseViewHolder>() {
        override fun convert(holder: BaseViewHolder, item: DownDirEntity) {
            holder.setText(R.id.dst_tv_item_down_dir_title, item.title.toString())

            holder.getView<CheckBox>(R.id.item_down_dir_checkbox).run {
                if (item.editMode) {
                    isChecked = item.isChecked
                    show()
                } else hide()
            }

            holder.getView<ImageView>(R.id.item_down_dir_image).run {
                // Hidden while downloading so the animation below takes its place; otherwise it
                // shows the icon that the state supplies.
                if (item.editMode || item.state == DownloadState.ING) {
                    hide()
                } else {
                    setImageResource(item.state.icon)
                    show()
                }
            }

            holder.getView<LottieAnimationView>(R.id.item_down_dir_lottie).run {
                when {
                    item.editMode || item.state != DownloadState.ING -> {
                        // Pausing before hiding keeps a hidden view from running its animation.
                        if (isAnimating) pauseAnimation()
                        hide()
                    }
                    else -> {
                        show()
                        // Starting only when not already running keeps a rebind from restarting
                        // the loop.
                        if (!isAnimating) {
                            playAnimation()
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder =
            LayoutInflater.from(context)
                .inflate(R.layout.item_down_dir, parent, false)
                .let(::BaseViewHolder)
    }

    inner class Differ : DiffUtil.ItemCallback<DownDirEntity>() {
        override fun areItemsTheSame(oldItem: DownDirEntity, newItem: DownDirEntity) =
            oldItem.id == newItem.id

        /**
         * Contents count as equal whenever the state matches, so only a state change makes the
         * diff report a changed row.
         */
        override fun areContentsTheSame(oldItem: DownDirEntity, newItem: DownDirEntity) =
            oldItem.state == newItem.state
    }

    init {
        addItemBinder(DownDirEntity::class.java, DownDirItemBinder(), Differ())
    }

}
