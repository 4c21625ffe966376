/*
 * Container tab that inflates an empty host layout and, on its first lazy initialisation, places
 * ComicHomeFragment as the root of the child stack in mainFragmentContainer.
 */
package com.tormetra.activity.fragmentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormetra.R
import com.tormetra.activity.comic.home.ComicHomeFragment
import com.tormetra.activity.fragmentation.base.BaseMainFragment
import com.tormetra.databinding.FragmentMainContainerBinding

class ComicMainFragment : BaseMainFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            FragmentMainContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        val firstFragment = findChildFragment(ComicHomeFragment::class.java)
        // A restored instance already holds this child after recreation, so loading only when it
        // is missing keeps a second root off the stack.
        if (firstFragment == null) {
            loadRootFragment(R.id.mainFragmentContainer, ComicHomeFragment())
        }
    }
}
