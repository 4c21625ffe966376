/*
 * Supplies the download pager with two pages, comic downloads at position 0 and video downloads at
 * position 1, each created as a new fragment when the pager asks for it.
 */
package com.tormetra.activity.collect.download

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tormetra.activity.collect.download.list.ComicDownloadFragment
import com.tormetra.activity.collect.download.list.VideoDownloadFragment

class DownPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ComicDownloadFragment()
            1 -> VideoDownloadFragment()
            else -> ComicDownloadFragment()
        }
    }
}
