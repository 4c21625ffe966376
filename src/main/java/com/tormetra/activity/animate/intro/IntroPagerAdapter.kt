/*
 * Builds the intro screen's pages for a ViewPager2. The page count follows the model's tab list.
 * Each created fragment gets its data as a Serializable args object stored in its arguments under
 * "ARGS_BUNDLE_DATA". The episode page also gets the shared EpisodeCallback, set directly on the
 * fragment instance.
 */
package com.tormetra.activity.animate.intro

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tormetra.activity.animate.intro.episode.AnimateEpisodeFragment
import com.tormetra.activity.animate.intro.info.AnimateInfoFragment
import com.tormetra.activity.animate.intro.message.AnimeMessageFragment
import com.tormetra.activity.comic.intro.message.AnimeIntroArgs
import introdata.AnimateInfoArgs
import introdata.AnimateIntroData
import introdata.EpisodeArgs
import introdata.EpisodeCallback

/**
 * Shows one page per entry in model.tabList. Position 0 is episodes, 1 is messages, and every later
 * position is the info page.
 */
class IntroPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val model: AnimateIntroData,
    private val callback: EpisodeCallback
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        // With three tabs, positions 0, 1 and 2 become the episode, message and info pages; with
        // five, positions 2 to 4 are all info pages.
        return model.tabList.size
    }
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> AnimateEpisodeFragment().apply {
                // The callback is assigned as a property and is not put in the bundle, so only
                // this fragment instance carries it.
                episodeCallback = callback
                Bundle().apply {
                    // This local named model shadows the adapter's field, which is why the
                    // adapter's fields are reached through this@IntroPagerAdapter.
                    val model = EpisodeArgs().apply {
                        current = this@IntroPagerAdapter.model.animateBean
                        episodes = this@IntroPagerAdapter.model.directory
                        recommends = this@IntroPagerAdapter.model.sameLike
                    }
                    putSerializable("ARGS_BUNDLE_DATA", model)
                }.also(::setArguments)
            }
            1 -> AnimeMessageFragment().apply {
                Bundle().apply {
                    AnimeIntroArgs(model.animateBean).also {
                        putSerializable("ARGS_BUNDLE_DATA", it)
                    }
                }.also(::setArguments)
            }
            else -> AnimateInfoFragment().apply {
                Bundle().apply {
                    val data = AnimateInfoArgs().apply {
                        animate = this@IntroPagerAdapter.model.animateBean
                        // Info pages use sameLike2 for related items, while the episode page's
                        // recommends come from sameLike.
                        relatedAnimates = this@IntroPagerAdapter.model.sameLike2
                    }
                    putSerializable("ARGS_BUNDLE_DATA", data)
                }.also(::setArguments)
            }
        }
    }
}
