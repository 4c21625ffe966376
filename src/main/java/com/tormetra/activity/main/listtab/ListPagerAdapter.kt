/*
 * Builds one list fragment per tab in the constructor, picking comic, animate or fiction list
 * pages from the tab's parentTab (0, 1 or 2). Every fragment's args carry the constructor's
 * menuType and are stored under "ARGS_BUNDLE_DATA". Comic and animate args also carry the tab's
 * position and a type obtained by passing its typeId to ComicRepo or AnimateRepo. Fiction args
 * wrap typeId and name in a FictionTypeBean instead.
 */
package com.tormetra.activity.main.listtab

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.animate.list.AnimateArgs
import app.comic.list2.ComicArgs
import app.fiction.category.list.FictionListArgs

import com.tormetra.activity.animate.list.AnimateListFragment
import com.tormetra.activity.comic.list.ComicListFragment
import com.tormetra.activity.fiction.list.FictionListFragment
import com.tormetra.model.bean.FictionTypeBean
import com.tormetra.model.bean.TabBean
import com.tormetra.model.repo.AnimateRepo
import com.tormetra.model.repo.ComicRepo
import com.tormetra.model.type.MenuListType

/**
 * 列表选项卡 适配器
 *
 * @Param [fragmentManager] FragmentManager对象
 * @Param [tabList] Tab列表
 */
internal class ListPagerAdapter(fragmentManager: FragmentManager,
                                tabList: List<TabBean>,
                                menuType: MenuListType
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Declared without an initializer and assigned first thing in init, before the loop appends to
     * it.
     */
    private val mFragmentList: ArrayList<Fragment>

    init {
        mFragmentList = ArrayList(tabList.size)
        // page is the tab's position in tabList; a tab with any other parentTab adds nothing, so
        // later fragments shift to lower pager positions.
        tabList.forEachIndexed { page, typeBean ->
            when (typeBean.parentTab) {
                0 -> {  // 漫画
                    mFragmentList.add(ComicListFragment().apply {
                        val args = Bundle()
                        arguments = args
                        args.putSerializable("ARGS_BUNDLE_DATA", ComicArgs().apply {
                            pageNumber = typeBean.parentTab
                            setIndex(page)
                            setComicType(ComicRepo.setComicType(typeBean.typeId))
                            this.menuType = menuType
                        })
                    })
                }
                1 -> {  // 动画
                    mFragmentList.add(AnimateListFragment().apply {
                        // The Bundle is attached as arguments inside its own apply block and
                        // filled afterwards, the same order as the comic branch.
                        Bundle().apply {
                            arguments = this
                            putSerializable("ARGS_BUNDLE_DATA", AnimateArgs().apply {
                                setPageNumber(typeBean.parentTab)
                                setIndex(page)
                                setAnimateType(AnimateRepo.setAnimateType(typeBean.typeId))
                                this.menuType = menuType
                            })
                        }
                    })
                }
                2 -> {  // 小说
                    // Fiction args get no position; typeId and name are copied into a new
                    // FictionTypeBean instead.
                    val type = FictionTypeBean()
                    type.typeId = typeBean.typeId
                    type.typeName = typeBean.name
                    mFragmentList.add(FictionListFragment().apply {
                        val args = Bundle()
                        arguments = args
                        args.putSerializable("ARGS_BUNDLE_DATA", FictionListArgs().apply {
                            homeType = typeBean.parentTab
                            fictionType = type
                            this.menuType = menuType
                        })
                    })
                }
            }
        }
    }

    /**
     * Equals tabList.size only when every tab's parentTab was 0, 1 or 2.
     */
    override fun getCount(): Int {
        return mFragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

}
