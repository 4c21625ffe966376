/*
 * Container tab that inflates an empty host layout and places InfoFragment at the root of its
 * child stack in mainFragmentContainer.
 */
package com.tormetra.activity.fragmentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormetra.R
import com.tormetra.activity.fragmentation.base.BaseMainFragment
import com.tormetra.activity.info.InfoFragment
import com.tormetra.databinding.FragmentMainContainerBinding

class InfoMainFragment : BaseMainFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            FragmentMainContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation rather than lazily on first display, and the lookup
        // keeps an existing or restored InfoFragment from being stacked a second time.
        val firstFragment = findChildFragment(InfoFragment::class.java)
        if (firstFragment == null) {
            loadRootFragment(R.id.mainFragmentContainer, InfoFragment())
        }
    }
}
