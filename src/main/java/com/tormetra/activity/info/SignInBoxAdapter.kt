/*
 * Renders one box per sign-in day, titled by day number. Each box image is chosen from its
 * position and whether the day is checked. The list passed in is read on each bind, so a caller
 * that replaces an entry and notifies that row gets the new image.
 */
package com.tormetra.activity.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R

class SignInBoxAdapter(
    private val items: List<SignInEntity>,
) : RecyclerView.Adapter<SignInBoxAdapter.SignInBoxViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignInBoxViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sign_in_day, parent, false)
        return SignInBoxViewHolder(view)
    }

    override fun onBindViewHolder(holder: SignInBoxViewHolder, position: Int) {
        holder.bind(position, items[position])
    }

    inner class SignInBoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.title)
        val box: ImageView = itemView.findViewById(R.id.box)

        fun bind(position: Int, item: SignInEntity) {
            // Positions are zero-based, so position 0 is shown as day 1.
            title.text = "${position + 1} 日"

            // Position picks the image pair: 0, 2, 3 and 5 use the _8 pair, 1 the _l pair, 4 the
            // _xl pair and 6 the _xx pair. For example, position 4 when checked shows
            // ic_box_now_xl.
            when ((position)) {
                0, 2, 3, 5 -> {
                    // A checked (opened) day picks the _now image, any other the plain one.
                    when (item.isChecked) {
                        true -> {
                            box.setImageResource(R.drawable.ic_box_now_8)
                        }
                        else -> box.setImageResource(R.drawable.ic_box_8)
                    }
                }
                1 -> {
                    when (item.isChecked) {
                        true -> box.setImageResource(R.drawable.ic_box_now_l)
                        else -> box.setImageResource(R.drawable.ic_box_l)
                    }
                }
                4 -> {
                    when (item.isChecked) {
                        true -> box.setImageResource(R.drawable.ic_box_now_xl)
                        else -> box.setImageResource(R.drawable.ic_box_xl)
                    }
                }
                6 -> {
                    when (item.isChecked) {
                        true -> box.setImageResource(R.drawable.ic_box_now_xx)
                        else -> box.setImageResource(R.drawable.ic_box_xx)
                    }
                }
                else -> {}
            }

        }
    }
}
