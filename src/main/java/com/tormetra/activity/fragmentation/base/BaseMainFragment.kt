package com.tormetra.activity.fragmentation.base

import com.tormetra.activity.fragmentation.support.SupportFragment

/**
 * Root of a main tab: the screens started inside the tab stack up in its child fragments, and a
 * back press pops them down to the tab's first screen.
 */
abstract class BaseMainFragment : SupportFragment() {

    override fun onBackPressedSupport(): Boolean {
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }
}
