/*
 * Creates one fragment per tab and picks its type by position. Position 0 gets
 * AnimeHomeContentFragment, other positions below the number of AnimateType values get
 * AnimeHomeListFragment, and any later position gets WebViewFragment. For example, with three
 * AnimateType values and five tabs, tabs 1 and 2 are lists and tabs 3 and 4 are web views. Each
 * fragment receives the same kind of ComicHomeArgs under "ARGS_BUNDLE_DATA", holding its tab's
 * parentTab and pagePosition and the shared appbarHeight.
 */
package com.tormetra.activity.animate.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tormetra.activity.comic.home.ComicHomeArgs
import com.tormetra.activity.webView.WebViewFragment
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.AnimateType

class HomePagerAdapter(
    fragment: Fragment,
    private val appbarHeight: Int,
    private val tabs: List<TabBean>
) : FragmentStateAdapter(fragment) {

    /**
     * The count comes from tabs, not from AnimateType, which is why positions past the AnimateType
     * range fall through to the web fragment.
     */
    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val fragment: Fragment
        if (position in AnimateType.values().indices) {
            if (position == 0) {
                fragment = AnimeHomeContentFragment()
                Bundle().apply {
                    val argsObject = ComicHomeArgs().apply {
                        parentTab = tabs[position].parentTab
                        pagePosition = tabs[position].pagePosition
                        this.appbarHeight = this@HomePagerAdapter.appbarHeight
                    }
                    putSerializable("ARGS_BUNDLE_DATA", argsObject)
                    fragment.arguments = this
                }
            } else {
                fragment = AnimeHomeListFragment()
                Bundle().apply {
                    val argsObject = ComicHomeArgs().apply {
                        parentTab = tabs[position].parentTab
                        pagePosition = tabs[position].pagePosition
                        this.appbarHeight = this@HomePagerAdapter.appbarHeight
                    }
                    putSerializable("ARGS_BUNDLE_DATA", argsObject)
                    fragment.arguments = this
                }
            }
        } else {
            fragment = WebViewFragment()
            Bundle().apply {
                val argsObject = ComicHomeArgs().apply {
                    parentTab = tabs[position].parentTab
                    pagePosition = tabs[position].pagePosition
                    this.appbarHeight = this@HomePagerAdapter.appbarHeight
                }
                putSerializable("ARGS_BUNDLE_DATA", argsObject)
                fragment.arguments = this
            }
        }
        return fragment
    }
}
