/*
 * Hosts a swipe-back screen whose root fragment is a SearchTagListFragment: it reuses the one
 * already held by the fragment manager, or creates one carrying the search-tag arguments from the
 * launching intent. Finishing the screen slides it out toward the bottom.
 */
package com.tormetra.activity.animate.list

import android.os.Bundle
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackActivity
import com.tormetra.databinding.ActivityListBinding
import qa.SearchTagArgs
import extensions.lazyExtra

class AnimeListActivity : SwipeBackActivity() {

    private val args: SearchTagArgs by lazyExtra(this, SearchTagArgs())

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_hold, R.anim.anim_slide_out_bottom_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        swipeBackLayout.setEdgeOrientation(1)

        // The found fragment is reused after recreation, so a second copy is never added; only a
        // new instance is given the args bundle.
        val fragment =
            findFragment(SearchTagListFragment::class.java) ?: SearchTagListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARGS_BUNDLE_DATA", args)
                }
            }
        loadRootFragment(R.id.activity_list_content, fragment)
    }
}
