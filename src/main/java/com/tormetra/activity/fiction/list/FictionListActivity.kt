/*
 * Opens a swipe-back screen that hosts a SearchTagListFragment and passes it the SearchTagArgs
 * read from the launching intent.
 */
package com.tormetra.activity.fiction.list

import android.os.Bundle
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackActivity
import com.tormetra.databinding.ActivityListBinding
import extensions.lazyExtra
import qa.SearchTagArgs

class FictionListActivity : SwipeBackActivity() {

    /**
     * The args are read lazily from the intent extras, and a fresh SearchTagArgs is used when none
     * are present.
     */
    private val args: SearchTagArgs by lazyExtra(this, SearchTagArgs())

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        swipeBackLayout.setEdgeOrientation(1)
        // An existing fragment of this class is reused, for example after recreation; only a new
        // one receives the args under "ARGS_BUNDLE_DATA".
        val fragment = findFragment(SearchTagListFragment::class.java) ?: SearchTagListFragment().apply {
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", args) }
        }
        loadRootFragment(R.id.container, fragment)
    }
}
