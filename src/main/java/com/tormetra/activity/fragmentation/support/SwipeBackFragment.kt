package com.tormetra.activity.fragmentation.support

import android.view.View
import me.yokeyword.fragmentation.SwipeBackLayout

/**
 * SupportFragment whose view can be swiped away from the left edge, which acts as a back press.
 */
abstract class SwipeBackFragment : SupportFragment() {

    private var swipeBackEnable = true
    private var swipeBackLayout: SwipeBackLayout? = null

    /** Wraps the fragment's view in a SwipeBackLayout; onCreateView returns the result. */
    fun attachToSwipeBack(view: View): View = SwipeBackLayout(requireContext()).also {
        it.addView(view)
        it.setEnableGesture(swipeBackEnable)
        it.setOnSwipeBack { _mActivity.onBackPressed() }
        swipeBackLayout = it
    }

    fun setSwipeBackEnable(enable: Boolean) {
        swipeBackEnable = enable
        swipeBackLayout?.setEnableGesture(enable)
    }
}
