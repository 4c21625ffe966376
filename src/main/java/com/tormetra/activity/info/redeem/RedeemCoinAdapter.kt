/*
 * Lists redeemable options in a RecyclerView, each shown as one line of text styled with spans,
 * and passes taps to the caller's lambda. setItems replaces the backing list. Each bind rebuilds
 * the styled text and attaches a new throttled click listener.
 */
package com.tormetra.activity.info.redeem

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R
import extensions.throttleClick

class RedeemCoinAdapter(private val onItemClick: (RedeemItemEntity) -> Unit) :
    RecyclerView.Adapter<RedeemCoinAdapter.RedeemItemViewHolder>() {

    private var items: List<RedeemItemEntity> = emptyList()

    override fun getItemCount() = items.size

    fun setItems(items: List<RedeemItemEntity>) {
        this.items = items
        notifyItemRangeChanged(0, items.size)
    }

    override fun onBindViewHolder(holder: RedeemItemViewHolder, i: Int) {
        val item = items[i]
        holder.bind(item)
        // Set again on each bind so that a recycled view reports the item it now shows, not the
        // item it showed before.
        holder.itemView.throttleClick(200) {
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemItemViewHolder = RedeemItemViewHolder(
        parent,
        LayoutInflater.from(parent.context).inflate(R.layout.item_redeem_coin, parent, false)
    )

    inner class RedeemItemViewHolder(private val parent: ViewGroup, itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        private val desc: TextView = itemView.findViewById(R.id.desc)

        private fun setColorSpan(string: SpannableString, start: Int, end: Int) {
            string.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff7566")),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The true flag makes the size count in dip units rather than pixels.
        private fun setSizeSpan(string: SpannableString, size: Int, start: Int, end: Int) {
            string.setSpan(
                AbsoluteSizeSpan(size, true),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The formatted string must begin with the days number. The first span pair covers those
        // digits at size 30, and the second starts 8 characters after them at size 18. For
        // example, days 30 has 2 digits, so the spans cover 0 to 2 and 10 to the end, and
        // characters 2 to 10 keep the default style.
        fun bind(item: RedeemItemEntity) {
            val text = parent.context.getString(R.string.memberPeriodRedeemCoinPoint, item.days, item.points)
            val ss = SpannableString(text)
            setSizeSpan(ss, 30, 0, "${item.days}".length)
            setColorSpan(ss, 0, "${item.days}".length)
            setSizeSpan(ss, 18, "${item.days}".length + 8, text.length)
            setColorSpan(ss, "${item.days}".length + 8, text.length)
            desc.text = ss
        }
    }
}
