/*
 * Shows a list of ItemEntity rows and reports taps by the row's itemId through onItemClick. Each
 * row has a title, a description and an optional button. onBindViewHolder has the holder fill the
 * views and then wires the whole row. bind wires the button to the same callback, so the row and
 * its button send the same id.
 */
package com.tormetra.activity.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R
import extensions.hide
import extensions.setDebounceClickListener
import extensions.show

class NormalItemAdapter(
    private val items: List<ItemEntity>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<NormalItemAdapter.ItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_member_simple_info, parent, false)
            .let {
                ItemViewHolder(parent, it, onItemClick)
            }
    }

    override fun getItemCount() = items.size

    /**
     * Enabled state follows isEnable. The row click listener is replaced on every bind, so a
     * recycled view reports the id of the entity it now shows.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val entity = items[position]
        holder.bind(entity)
        with(holder.itemView) {
            isEnabled = entity.isEnable
            isClickable = entity.isEnable
            setDebounceClickListener(200L) { onItemClick(entity.itemId) }
        }
    }

    class ItemViewHolder(
        private val parent: ViewGroup,
        itemView: View,
        private val onItemClick: (Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        private val desc: TextView = itemView.findViewById(R.id.desc)
        private val button: Button = itemView.findViewById(R.id.btn_go)

        /**
         * Every view is reset first because holders are recycled; without this a row could keep
         * the previous item's text, button or hidden description.
         */
        fun bind(item: ItemEntity) = with(itemView) {
            title.text = null
            desc.text = null
            button.hide()
            desc.show()
            item.title?.let { title.setText(it) }
            // When both title fields are set, the plain-string title is applied last and wins;
            // stringDesc likewise overrides the formatted desc below.
            item.stringTitle?.let { title.text = it }
            title.setTextColor(
                ContextCompat.getColor(
                    title.context,
                    if (item.isEnable) R.color.black_000 else R.color.gray_7b
                )
            )

            item.desc?.let {
                // desc is a string resource id, formatted with descContent as its argument.
                desc.text = this@ItemViewHolder.parent.context.getString(it, item.descContent)
            }
            item.stringDesc?.let {
                desc.text = it
            }
            // A button text turns the row into a button row: the button is shown and the
            // description is hidden.
            item.buttonText?.let {
                button.setText(it)
                button.setDebounceClickListener(200L) { onItemClick(item.itemId) }
                button.show()
                desc.hide()
            }
        }
    }
}
