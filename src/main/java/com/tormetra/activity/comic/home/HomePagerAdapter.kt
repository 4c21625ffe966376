/*
 * Supplies one page per tab to a ViewPager2 and picks the fragment class purely by the page's
 * position. Positions inside the range of ComicType values get a built-in comic fragment: the
 * first is the home content page and the rest are list pages. Later positions get a web view page.
 * Every page receives the same argument shape, a ComicHomeArgs under "ARGS_BUNDLE_DATA" carrying
 * that tab's parentTab and pagePosition plus the shared app bar height.
 */
package com.tormetra.activity.comic.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tormetra.activity.webView.WebViewFragment
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.ComicType

class HomePagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val appbarHeight: Int,
    private val tabs: List<TabBean>
) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * 創建 Fragment
     * 若是 ComicsType 已添加的標籤則套用模板 fragment
     * 其他有可能是自定義的標籤, 則使用 WebView 顯示
     */
    override fun createFragment(position: Int): Fragment {
        // The test uses the position, not any field of the tab, so ComicType-backed tabs must come
        // first in the list; e.g. with three ComicType values, positions 0 to 2 get built-in
        // fragments and position 3 onward opens a WebView page.
        val fragment = if (position in ComicType.values().indices) {
            // Only the first page uses the content fragment; every other built-in page uses the
            // list fragment.
            if (position == 0) {
                ComicHomeContentFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(
                            "ARGS_BUNDLE_DATA",
                            ComicHomeArgs(0).apply {
                                // tabs[position] stays in bounds because getItemCount reports
                                // tabs.size, so ViewPager2 only requests positions below it.
                                this.parentTab = tabs[position].parentTab
                                this.pagePosition = tabs[position].pagePosition
                                this.appbarHeight = this@HomePagerAdapter.appbarHeight
                            }
                        )
                    }
                }
            } else {
                ComicHomeListFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(
                            "ARGS_BUNDLE_DATA",
                            ComicHomeArgs(0).apply {
                                this.parentTab = tabs[position].parentTab
                                this.pagePosition = tabs[position].pagePosition
                                this.appbarHeight = this@HomePagerAdapter.appbarHeight
                            }
                        )
                    }
                }
            }

        } else {
            // The web view page gets the same ComicHomeArgs as the built-in pages, so it reads its
            // tab data from the same bundle key.
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "ARGS_BUNDLE_DATA",
                        ComicHomeArgs(0).apply {
                            this.parentTab = tabs[position].parentTab
                            this.pagePosition = tabs[position].pagePosition
                            this.appbarHeight = this@HomePagerAdapter.appbarHeight
                        }
                    )
                }
            }
        }

        return fragment
    }

    override fun getItemCount() = tabs.size
}
