package com.tormetra.activity.fragmentation.support

import android.os.Bundle
import android.view.ViewGroup
import me.yokeyword.fragmentation.SwipeBackLayout

/**
 * SupportActivity whose window content can be swiped away from an edge, which acts as a back press.
 */
open class SwipeBackActivity : SupportActivity() {

    val swipeBackLayout: SwipeBackLayout by lazy { SwipeBackLayout(this) }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The decor view's content moves into the swipe-back layout, which takes its place.
        val decor = window.decorView as ViewGroup
        val content = decor.getChildAt(0)
        decor.removeView(content)
        swipeBackLayout.addView(content)
        decor.addView(swipeBackLayout)
        swipeBackLayout.setOnSwipeBack { onBackPressed() }
    }
}
