/*
 * Supplies ViewPager2 with the intro screen's pages, building each page's fragment from the shared
 * IntroModel. Each fragment gets its data as a Serializable under the key "ARGS_BUNDLE_DATA". That
 * data is read from the model when the page is created, so a page holds the model's values as of
 * that moment.
 */
package com.tormetra.activity.comic.intro

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.tormetra.activity.comic.intro.directory.DirectoryFragment
import com.tormetra.activity.comic.intro.info.InfoFragment
import com.tormetra.activity.comic.intro.message.AnimeIntroArgs
import com.tormetra.activity.comic.intro.message.ComicMessageFragment

class IntroPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val model: IntroModel) : FragmentStateAdapter(fm, lifecycle) {

    /**
     * Position 0 builds the directory page, 1 the message page, and every other position the info
     * page, so with four tabs positions 2 and 3 would both be info pages.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DirectoryFragment().apply {
            arguments = Bundle().apply {
                // The directory page gets both the directory list and the first recommendation
                // list.
                val argsBundle = IntroArgs2().also {
                    it.comics = model.directory
                    it.recommends = model.recommend
                }
                putSerializable("ARGS_BUNDLE_DATA", argsBundle)
            }
        }
        1 -> ComicMessageFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_BUNDLE_DATA", AnimeIntroArgs(model.comic))
            }
        }
        else -> InfoFragment().apply {
            arguments = Bundle().apply {
                // The info page gets the comic together with the second recommendation list.
                val argsInfo = InfoFragmentArgs().also {
                    it.comic = model.comic
                    it.related = model.recommend2
                }
                putSerializable("ARGS_BUNDLE_DATA", argsInfo)
            }
        }
    }

    /**
     * The page count comes from model.tabs, but only the first three positions yield different
     * fragments.
     */
    override fun getItemCount() = model.tabs.size

}
