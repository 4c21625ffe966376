/*
 * Turns each tab into a category list fragment in the constructor. The tab's parentTab (0, 1 or 2)
 * chooses ComicCategoryListFragment, AnimateCategoryListFragment or FictionCategoryListFragment.
 * Each fragment gets a CategoryListArgs built from the tab's parentTab, name and typeId under the
 * "ARGS_BUNDLE_DATA" key. The pager then serves these prebuilt fragments by position.
 */
package com.tormetra.activity.main.listtab

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.main.headertab.CategoryListArgs

import com.tormetra.activity.animate.list.AnimateCategoryListFragment
import com.tormetra.activity.comic.list.ComicCategoryListFragment
import com.tormetra.activity.fiction.list.FictionCategoryListFragment
import com.tormetra.model.bean.TabBean

/**
 * 列表选项卡 适配器
 */
internal class CategoryListPagerAdapter(fragmentManager: FragmentManager, tabList: ArrayList<TabBean>) :
        FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Filled in tabList order; a tab whose parentTab is not 0, 1 or 2 is skipped, leaving this
     * list shorter than tabList.
     */
    private val mFragmentList: ArrayList<Fragment> = ArrayList(tabList.size)

    init {
        tabList.forEachIndexed { index, tabBean ->
            when (tabBean.parentTab) {
                0 -> {  // 漫画
                    val fragment = ComicCategoryListFragment()
                    val args = Bundle()
                    fragment.arguments = args
                    // The page number, category name and selected tab come straight from
                    // parentTab, name and typeId; the three branches differ only in the fragment
                    // class.
                    args.putSerializable("ARGS_BUNDLE_DATA", CategoryListArgs()
                            .apply {
                                setPageNumber(tabBean.parentTab)
                                setCategoryName(tabBean.name)
                                setSelectedTab(tabBean.typeId)
                            })
                    mFragmentList.add(fragment)
                }
                1 -> {  // 动画
                    val fragment = AnimateCategoryListFragment()
                    val args = Bundle()
                    fragment.arguments = args
                    args.putSerializable("ARGS_BUNDLE_DATA", CategoryListArgs()
                            .apply {
                                setPageNumber(tabBean.parentTab)
                                setCategoryName(tabBean.name)
                                setSelectedTab(tabBean.typeId)
                            })
                    mFragmentList.add(fragment)
                }
                2 -> {  // 小说
                    val fragment = FictionCategoryListFragment()
                    val args = Bundle()
                    fragment.arguments = args
                    args.putSerializable("ARGS_BUNDLE_DATA", CategoryListArgs()
                            .apply {
                                setPageNumber(tabBean.parentTab)
                                setCategoryName(tabBean.name)
                                setSelectedTab(tabBean.typeId)
                            })
                    mFragmentList.add(fragment)
                }
            }
        }
    }

    /**
     * Counts fragments built, which equals tabList.size only when no tab was skipped.
     */
    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * Returns the same instance built in init for this position rather than creating one.
     */
    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

}
