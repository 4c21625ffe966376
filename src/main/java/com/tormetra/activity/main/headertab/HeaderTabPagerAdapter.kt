/*
 * Builds every page of the header tab pager up front in the constructor, one fragment per matching
 * tab. The tab's parentTab picks the section (0 comic, 1 animate, 2 fiction), and its position
 * picks the fragment class. Each fragment receives a HomeArgs under the "ARGS_BUNDLE_DATA" key
 * carrying that section, the position and appBarSize. getItem and getCount only read the finished
 * list, so page order is the order fragments were appended here.
 */
package com.tormetra.activity.main.headertab

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.comic.home.HomeArgs

import com.tormetra.activity.animate.home.AnimateHomeFragment
import com.tormetra.activity.comic.home.ComicHomeFragment
import com.tormetra.activity.fiction.home.FictionHomeFragment
import com.tormetra.activity.webView.WebViewFragment
import com.tormetra.model.bean.TabBean
import com.tormetra.model.type.AnimateType
import com.tormetra.model.type.ComicType

/**
 * 标题选项卡 适配器
 */
class HeaderTabPagerAdapter(fragmentManager: FragmentManager, tabList: ArrayList<TabBean>, appBarSize: Int) :
        FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Sized to tabList but filled only by tabs that match a branch below; a tab matching none adds
     * nothing, so this list can be shorter than tabList and later fragments then sit at lower
     * positions than their tabs.
     */
    private val mFragmentList = ArrayList<Fragment>(tabList.size)

    init {
        // index is the tab's position in the whole tabList, not within its section, and that value
        // is stored as HomeArgs.index.
        tabList.forEachIndexed { index, tabBean ->
            when (tabBean.parentTab) {
                0 ->// 漫画页
                    when {
                        // The first tab opens the section home page; only this case and the
                        // fiction case set isEnabled to true.
                        index == 0 -> {
                            val fragment = ComicHomeFragment()
                            val args = Bundle()
                            fragment.arguments = args
                            args.putSerializable("ARGS_BUNDLE_DATA", HomeArgs()
                                    .apply {
                                        page = tabBean.parentTab
                                        this.index = index
                                        isEnabled = true
                                        count = appBarSize
                                    })
                            mFragmentList.add(fragment)
                        }
                        // Positions from 1 up to the ComicType count minus one are category pages;
                        // with three ComicType values, positions 1 and 2 land here.
                        index in 1 until ComicType.values().size -> {    // 漫画分类
                            val fragment = ComicHomeFragment()
                            val args = Bundle()
                            fragment.arguments = args
                            args.putSerializable("ARGS_BUNDLE_DATA", HomeArgs()
                                    .apply {
                                        page = tabBean.parentTab
                                        this.index = index
                                        count = appBarSize
                                    })
                            mFragmentList.add(fragment)
                        }
                        // A trailing web page is built only for the very last tab, and only when
                        // its position is past every ComicType value. With three ComicType values
                        // and four tabs, position 3 becomes a WebViewFragment. With five tabs,
                        // position 3 matches no branch and position 4 becomes the web page.
                        index == tabList.lastIndex && index > ComicType.values().lastIndex -> {   // 末尾网页
                            val fragment = WebViewFragment()
                            val args = Bundle()
                            fragment.arguments = args
                            args.putSerializable("ARGS_BUNDLE_DATA", HomeArgs()
                                    .apply {
                                        page = tabBean.parentTab
                                        this.index = index
                                        count = appBarSize
                                    })
                            mFragmentList.add(fragment)
                        }
                    }
                // Follows the same three cases as the comic section, measured against AnimateType
                // instead of ComicType.
                1 ->// 动画页
                    when {
                        index == 0 -> {
                            val fragment = AnimateHomeFragment()
                            val args = Bundle()
                            fragment.arguments = args
                            args.putSerializable("ARGS_BUNDLE_DATA", HomeArgs()
                                    .apply {
                                        page = tabBean.parentTab
                                        this.index = index
                                        isEnabled = true
                                        count = appBarSize
                                    })
                            mFragmentList.add(fragment)
                        }
                        index in 1 until AnimateType.values().size -> {    // 动画分类
                            val fragment = AnimateHomeFragment()
                            val args = Bundle()
                            fragment.arguments = args
                            args.putSerializable("ARGS_BUNDLE_DATA", HomeArgs()
                                    .apply {
                                        page = tabBean.parentTab
                                        this.index = index
                                        count = appBarSize
                                    })
                            mFragmentList.add(fragment)
                        }
                        index == tabList.lastIndex && index > AnimateType.values().lastIndex -> {   // 末尾网页
                            val fragment = WebViewFragment()
                            val args = Bundle()
                            fragment.arguments = args
                            args.putSerializable("ARGS_BUNDLE_DATA", HomeArgs()
                                    .apply {
                                        page = tabBean.parentTab
                                        this.index = index
                                        count = appBarSize
                                    })
                            mFragmentList.add(fragment)
                        }
                    }
                // Position is ignored here: every fiction tab becomes a FictionHomeFragment with
                // isEnabled set to true.
                2 -> {// 小说页
                    val fragment = FictionHomeFragment()
                    val args = Bundle()
                    fragment.arguments = args
                    args.putSerializable("ARGS_BUNDLE_DATA", HomeArgs()
                            .apply {
                                page = tabBean.parentTab
                                this.index = index
                                isEnabled = true
                                count = appBarSize
                            })
                    mFragmentList.add(fragment)
                }
            }
        }
    }

    /**
     * Hands back the instance built in init for this position instead of creating a new one; a
     * position past the list end throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int) = mFragmentList[position]

    /**
     * Counts built fragments, so it equals tabList.size only when every tab matched a branch.
     */
    override fun getCount() = mFragmentList.size

}
