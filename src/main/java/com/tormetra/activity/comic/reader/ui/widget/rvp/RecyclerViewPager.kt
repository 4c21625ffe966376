package com.tormetra.activity.comic.reader.ui.widget.rvp

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * The page reader's list of pages: after each swipe it settles on one whole page.
 */
class RecyclerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    init {
        PagerSnapHelper().attachToRecyclerView(this)
    }
}
