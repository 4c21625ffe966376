/*
 * Supplies exactly one page, a FictionHomeContentFragment, whose arguments carry a ComicHomeArgs
 * serialized under "ARGS_BUNDLE_DATA" with parentTab 2 and the app bar height given to the
 * constructor.
 */
package com.tormetra.activity.fiction.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tormetra.activity.comic.home.ComicHomeArgs

class HomePagerAdapter(fragment: Fragment, private val appbarHeight: Int) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // Always one page, so createFragment ignores position.
        return 1
    }

    override fun createFragment(position: Int): Fragment {
        return FictionHomeContentFragment().apply {
            arguments =
                Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", ComicHomeArgs(0).apply {
                    parentTab = 2
                    appbarHeight = this@HomePagerAdapter.appbarHeight
                }) }
        }
    }
}
