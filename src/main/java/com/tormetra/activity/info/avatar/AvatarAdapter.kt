/*
 * Shows a fixed list of avatars and keeps at most one of them selected by changing each item's
 * isSelected flag in place. Binding draws the picture and the selected and locked overlays.
 * Binding also attaches a click handler that selects unlocked items and then always calls
 * onClickAvatar. Selecting clears the earlier selection and redraws both rows.
 */
package com.tormetra.activity.info.avatar

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import extensions.clickWithDelay
import extensions.setVisibleOrGone

import com.tormetra.databinding.RvItemAvatarBinding

import image.ImageLoader

class AvatarAdapter(
        private val items: List<AvatarItem>,
        private val onClickAvatar: (item: AvatarItem) -> Unit) : RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

    /**
     * Starts at 0, is updated whenever a selected item binds, and is set again after each new
     * selection.
     */
    private var lastSelectedPos: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = RvItemAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvatarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        // The holder's current position is read here and again at click time, instead of the
        // position captured when the row was bound.
        val item = items[holder.absoluteAdapterPosition]
        holder.bind(item)
        if (item.isSelected) {
            lastSelectedPos = holder.absoluteAdapterPosition
        }
        holder.itemView.clickWithDelay(200) {
            if (!item.isLocked) {
                setSelected(item, holder.absoluteAdapterPosition)
            }
            // This runs for locked items too, so the caller still gets their clicks even though
            // the selection stays the same.
            onClickAvatar(item)
        }
    }

    private fun setSelected(item: AvatarItem, position: Int) {
        if (item.isSelected) {
            return
        }
        // The earlier selection is found again by scanning the items; with item 2 selected and
        // item 5 clicked, row 2 is cleared and redrawn, then row 5 is marked and redrawn, and
        // lastSelectedPos becomes 5. If nothing is selected, the scan returns -1 and the clearing
        // step is skipped.
        lastSelectedPos = items.indexOfFirst { it.isSelected }
        if (lastSelectedPos >= 0) {
            items[lastSelectedPos].isSelected = false
            notifyItemChanged(lastSelectedPos)
        }
        if (!item.isSelected) {
            item.isSelected = true
            notifyItemChanged(position)
            lastSelectedPos = position
        }
    }

    inner class AvatarViewHolder(val binding: RvItemAvatarBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AvatarItem) {
            with(ImageLoader.with(itemView)) {
                load(item.avatar).centerCrop().into(binding.avatar)
            }
            // All four overlays are set on every bind, so a recycled row never keeps an earlier
            // item's selected or locked look.
            binding.bgSelected.setVisibleOrGone(item.isSelected, false)
            binding.selectedTag.setVisibleOrGone(item.isSelected, false)
            binding.avatarMask.setVisibleOrGone(item.isLocked, false)
            binding.vipLockTag.setVisibleOrGone(item.isLocked, false)
        }
    }
}
