/*
 * Supplies one page per tab. Position 0 is the comic offline list, 1 is the video list, and any
 * higher position falls back to the comic list. The page count follows tabs.size.
 */
package com.tormetra.activity.offline

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tormetra.model.bean.TabBean

class OfflinePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<TabBean>
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ComicOfflineFragment()
        1 -> VideoOfflineFragment()
        else -> ComicOfflineFragment()
    }
}
