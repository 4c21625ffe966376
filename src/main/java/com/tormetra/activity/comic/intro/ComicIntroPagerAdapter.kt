/*
 * Builds a fixed two-page pager: page 0 is a ComicSeriesFragment and page 1 is a
 * ComicInfoFragment, and both get the same ComicInfoArgs under one bundle key. The notify methods
 * pass data to each page's presenter by looking the page up by index and casting it to its type.
 */
package com.tormetra.activity.comic.intro

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.tormetra.model.bean.ComicBean

class ComicIntroPagerAdapter(fm: FragmentManager, args: ComicInfoArgs)
    : FragmentStatePagerAdapter(fm) {

    /**
     * The capacity of 1 is only a starting size; the init block adds two fragments.
     */
    private val fragmentList = ArrayList<Fragment>(1)

    /**
     * The order of the adds fixes the indexes that getItem and every notify method depend on.
     */
    init {
        ComicSeriesFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("ARGS_BUNDLE_DATA", args)
            arguments = bundle
            fragmentList.add(this)
        }
        ComicInfoFragment().apply {
            val bundle = Bundle()
            bundle.putSerializable("ARGS_BUNDLE_DATA", args)
            arguments = bundle
            fragmentList.add(this)
        }
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }

    fun notifyContentFragmentData(series: ArrayList<ComicBean>, common: ArrayList<ComicBean>) {
        // This cast only works while the series fragment is the first one added in init.
        val fragment = fragmentList[0] as ComicSeriesFragment
        fragment.mPresenter.setContentData(series, common)
    }

    fun notifyDetailInfoData(comicBean: ComicBean, common: ArrayList<ComicBean>) {
        // Index 1 holds the info page; the other three notify methods write to index 0.
        val fragment = fragmentList[1] as ComicInfoFragment
        fragment.mPresenter.setDetailInfo(comicBean, common)
    }

    fun notifySeriesListData(series: ArrayList<ComicBean>) {
        val fragment = fragmentList[0] as ComicSeriesFragment
        fragment.mPresenter.setSeriesList(series)
    }

    fun notifyIntroListData(introList: List<ComicBean>) {
        val fragment = fragmentList[0] as ComicSeriesFragment
        fragment.mPresenter.setIntroList(introList)
    }
}
