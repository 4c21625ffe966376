/*
 * Calls the subclass's requestData the first time the fragment is resumed, and skips it on later
 * resumes until isDataLoaded is cleared; onResume and onViewCreated share one check, so subclasses
 * supply only requestData.
 */
package com.tormetra.activity.fragmentation.lazy

import android.os.Bundle
import android.view.View
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.main.MainActivity

abstract class NewLazyLoadFragment : SwipeBackFragment() {

    /**
     * Public so callers can reset it to false, which makes the next onResume load again.
     */
    var isDataLoaded = false
    private var isViewInitiated = false

    private fun needRequestData(): Boolean {
        return needRequestData(false)
    }

    override fun onResume() {
        super.onResume()
        needRequestData()
    }

    override fun onStart() {
        super.onStart()
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setBindHintVisibility(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewInitiated = true
        needRequestData()
    }

    // Requests data once the fragment is resumed, unless it was already loaded and no reload is asked for.
    private fun needRequestData(isReload: Boolean): Boolean {
        if (this.isResumed &&
            (!isDataLoaded || isReload)
        ) {
            requestData()
            // Set only after requestData returns, so a load that throws is retried on the next
            // resume.
            isDataLoaded = true
            return true
        }
        return false
    }

    abstract fun requestData()
}
