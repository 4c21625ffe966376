package com.tormetra.activity.comic.reader.ui.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager that lays out pages beyond the screen ahead of time, so their images
 * load before they scroll in.
 */
class PreCacheLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var extraSpace = 0

    /** How far beyond each end of the screen to lay out, in screens. */
    fun setExtraSpace(extraSpace: Int) {
        this.extraSpace = extraSpace
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val space = extraSpace * if (orientation == VERTICAL) height else width
        extraLayoutSpace[0] = space
        extraLayoutSpace[1] = space
    }
}
