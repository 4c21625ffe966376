package com.tormetra.activity.search

import android.os.Bundle
import com.tormetra.activity.fragmentation.support.SupportActivity

/**
 * Hosts the search screen on its own: the intent's extras (a SearchArgs under ARGS_BUNDLE_DATA)
 * are the screen's arguments, and the activity finishes once the screen is popped.
 */
class SearchActivity : SupportActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
        if (savedInstanceState == null) {
            loadRootFragment(android.R.id.content, SearchFragment().apply { arguments = intent.extras })
        }
    }
}
