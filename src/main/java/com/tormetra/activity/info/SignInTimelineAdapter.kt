/*
 * Draws one timeline marker per sign-in entry, tinted by whether the entry is checked.
 * getItemViewType classes each position by where it sits in the list. Each holder sets its
 * timeline flags once, from that type, when it is created. RecyclerView only reuses a holder for
 * rows of the same type, so those flags stay correct across rebinding. onBindViewHolder then only
 * replaces the marker drawable.
 */
package com.tormetra.activity.info

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.github.vipulasri.timelineview.TimelineView
import com.tormetra.R
import com.tormetra.databinding.ItemDailySignInTimelineBinding

class SignInTimelineAdapter(
    private val signInList: List<SignInEntity>,
) : RecyclerView.Adapter<SignInTimelineAdapter.TimeLineViewHolder>() {
    /**
     * Created from the first parent's context and reused for all later holders.
     */
    private lateinit var mLayoutInflater: LayoutInflater

    inner class TimeLineViewHolder(itemView: ItemDailySignInTimelineBinding, viewType: Int) :
        RecyclerView.ViewHolder(itemView.root) {
        val timeLine: TimelineView = itemView.timeline

        init {
            // x draws the start line, y draws the end line
            if (viewType == 1) {
                timeLine.x = false
                timeLine.y = true
            } else if (viewType == 2) {
                timeLine.x = true
                timeLine.y = false
            } else if (viewType == 3) {
                timeLine.x = false
                timeLine.y = false
            } else {
                timeLine.x = true
                timeLine.y = true
            }
            timeLine.b()
        }
    }

    /**
     * Loads the drawable and tints it with the given color int. Both loading branches throw
     * NullPointerException if the resource cannot be loaded.
     */
    private fun getDrawable(context: Context, drawableResId: Int, colorFilter: Int): Drawable {
        val d = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            VectorDrawableCompat.create(
                context.resources,
                drawableResId,
                context.theme
            )!!
        } else {
            ContextCompat.getDrawable(context, drawableResId)!!
        }
        // BlendModeColorFilter exists only from API 29, so those versions use it with SRC_ATOP.
        // Earlier versions fall back to a PorterDuff SRC_IN filter.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            d.colorFilter = BlendModeColorFilter(colorFilter, BlendMode.SRC_ATOP)
        } else {
            d.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
        }
        return d
    }

    /**
     * Resolves the color resource to a color int against the holder's context before tinting.
     */
    private fun setMarker(holder: TimeLineViewHolder, drawableResId: Int, colorResId: Int) {
        holder.timeLine.setMarker(getDrawable(holder.itemView.context,
                                              drawableResId,
                                              ContextCompat.getColor(holder.itemView.context,
                                                                     colorResId)))
    }

    override fun onBindViewHolder(holder: TimeLineViewHolder, position: Int) {
        // Checked entries get the finished color and others the incomplete color; both use the
        // same marker shape.
        val status = if (signInList[position].isChecked) 1 else 0

        when (status) {
            0 -> setMarker(holder, R.drawable.marker, R.color.signInTimelineMarkerIncomplete)
            1 -> setMarker(holder, R.drawable.marker, R.color.signInTimelineMarkerFinished)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLineViewHolder {
        if (!this::mLayoutInflater.isInitialized) {
            mLayoutInflater = LayoutInflater.from(parent.context)
        }
        return TimeLineViewHolder(
            ItemDailySignInTimelineBinding.inflate(
                mLayoutInflater,
                parent,
                false
            ), viewType
        )
    }

    override fun getItemCount(): Int {
        return signInList.size
    }

    // 0: normal, 1: start, 2: end, 3: only one item
    override fun getItemViewType(position: Int): Int {
        // For 3 entries, positions 0, 1 and 2 get types 1, 0 and 2. A single entry gets 3, because
        // that case is tested first and wins over start and end.
        val totalItemCount = itemCount
        return when {
            totalItemCount == 1 -> 3
            position == 0 -> 1
            position == totalItemCount - 1 -> 2
            else -> 0
        }
    }
}
