/*
 * Draws the row of daily sign-in reward cells, both inside the sign-in dialog and elsewhere, as
 * selected by isShowOnDialog. onBindViewHolder marks a cell as current when its day equals
 * signInProcess. bind then picks the icon, colours, height ratio, background and elevation from
 * isChecked, the current flag and the dialog flag.
 */
package com.tormetra.activity.info

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tormetra.R
import com.tormetra.databinding.ItemMemberSignInBinding
import extensions.dpToPx

class SignInItemAdapter(
    private val isShowOnDialog: Boolean,
    private val signInProcess: Int,
    private val items: List<SignInEntity>
) : RecyclerView.Adapter<SignInItemAdapter.ItemViewHolder>() {

    inner class ItemViewHolder(private val viewBinding: ItemMemberSignInBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        @DrawableRes
        private fun getRewardImage(type: Int, isChecked: Boolean) = when (type) {
            2 -> {
                if (isChecked) R.drawable.ic_month_red_10_peoples else R.drawable.ic_month_red_10_peoples_disable
            }
            3 -> {
                if (isChecked) R.drawable.ic_month_gold_coin else R.drawable.ic_month_gold_coin_disable
            }
            else -> {
                if (isChecked) R.drawable.ic_coin_n_pass else R.drawable.ic_coin_n_pass_disable
            }
        }

        fun bind(item: SignInEntity, isCurrent: Boolean) = with(viewBinding) {
            // Turns a literal backslash-n sequence in the reward text into a real line break.
            rewardTitle.text = item.title.replace("\\n", "\n")
            val isChecked = item.isChecked
            rewardTitle.setTextColor(
                ContextCompat.getColor(
                    rewardTitle.context,
                    if (isChecked) R.color.black_000 else R.color.gray_7b
                )
            )
            rewardIcon.setImageResource(getRewardImage(item.icon, isChecked))
            signInDay.text = "${item.day} 天"

            // The current cell is made taller with the ratio 45:89 instead of 45:82. The
            // ConstraintSet is reapplied on every bind so a recycled cell drops its earlier ratio.
            val ratio = if (isCurrent) "45:89" else "45:82"
            ConstraintSet().apply {
                clone(signInItem)
                setDimensionRatio(bgSignInItem.id, ratio)
                applyTo(signInItem)
            }

            if (isCurrent) {
                bgSignInItem.setBackgroundResource(R.drawable.bg_rectangle_25_yellow)
                bgSignInItem.setElevationShadowColor(Color.parseColor("#FAB502"))
                bgSignInItem.elevation = dpToPx(10, bgSignInItem.context).toFloat()
            } else {
                // After the current cell, checked days take priority, then the dialog background,
                // then the other one. Elevation is reset to 0 so a recycled former current cell
                // loses its shadow.
                val bgDrawableRes = when {
                    isChecked -> R.drawable.bg_rectangle_25_green_dc
                    isShowOnDialog -> R.drawable.bg_rectangle_25_yellow_f0
                    else -> R.drawable.bg_rectangle_25_yellow_ff
                }
                bgSignInItem.setBackgroundResource(bgDrawableRes)
                bgSignInItem.elevation = 0f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewBinding = ItemMemberSignInBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Outside the dialog each cell fills the parent's width instead of using the width from
        // the layout.
        if (!isShowOnDialog) {
            viewBinding.root.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        return ItemViewHolder(viewBinding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val signInData = items[position]
        holder.bind(signInData, signInData.day == signInProcess)
    }
}
