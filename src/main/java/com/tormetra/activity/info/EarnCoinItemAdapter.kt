/*
 * Lists earning entries of two kinds in one RecyclerView, choosing the row layout by each item's
 * runtime class. Sign-in entries get a row with a nested horizontal timeline. All other entries go
 * to NormalItemAdapter's holder. Both kinds report taps through the same onItemClick callback with
 * the item's id.
 */
package com.tormetra.activity.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R
import extensions.click

class EarnCoinItemAdapter(
    private val items: List<Any>,
    private val onItemClick: (itemId: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val NORMAL_ITEM = 0
        const val SIGN_IN_ITEM = 1
    }

    override fun getItemCount() = items.size

    /**
     * Only SignInItemEntity gets the sign-in type; every other class falls to NORMAL_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SignInItemEntity -> SIGN_IN_ITEM
            else -> NORMAL_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SIGN_IN_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_earn_coin_holder_sign_in, parent, false)
                // The parent is kept so bind can reach a context for string formatting and for the
                // nested layout manager.
                SignInItemViewHolder(parent, view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_earn_coin_holder_normal, parent, false)
                NormalItemAdapter.ItemViewHolder(parent, view, onItemClick)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            SIGN_IN_ITEM -> {
                val item = items[position] as SignInItemEntity
                (holder as SignInItemViewHolder).bind(item)
                // Enabled and clickable state is set on every bind because holders are recycled
                // between rows. Otherwise a disabled row's state would carry into the next item
                // bound to the same holder.
                holder.itemView.apply {
                    isEnabled = item.isEnable
                    isClickable = item.isEnable
                }.click (200) { onItemClick.invoke(item.itemId) }
            }
            else -> {
                // Any item that is not a SignInItemEntity must be an ItemEntity, or this cast
                // throws ClassCastException.
                val item = items[position] as ItemEntity
                (holder as NormalItemAdapter.ItemViewHolder).bind(item)
                // Same reset as the sign-in row, driven by item.isEnable.
                holder.itemView.isEnabled = item.isEnable
                holder.itemView.isClickable = item.isEnable
                holder.itemView.click (200) { onItemClick.invoke(item.itemId) }
            }
        }
    }

    inner class SignInItemViewHolder(
        private val parent: ViewGroup,
        itemView: View,
    ) :
        RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.earn_coin_item_title)
        private val recyclerView: RecyclerView =
            itemView.findViewById(R.id.earn_coin_item_rcy)
        private val desc: TextView = itemView.findViewById(R.id.earn_coin_item_desc)

        fun bind(item: SignInItemEntity) {
            title.setText(item.title)
            // The desc resource is used as a format string with descContent as its argument.
            desc.text = parent.context.getString(item.desc, item.descContent)

            // A new layout manager and SignInTimelineAdapter are set on each bind, so the nested
            // timeline always reflects the entity list of the item just bound.
            recyclerView.layoutManager =
                LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = SignInTimelineAdapter(item.entity)
        }
    }
}
