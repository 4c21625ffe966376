/*
 * Container tab that loads CollectFragment as its child root on first lazy initialisation. It
 * updates the activity's bind hint each time it becomes visible, and it forwards a history tab
 * position into a view model shared across the activity.
 */
package com.tormetra.activity.fragmentation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormetra.R
import com.tormetra.activity.collect.CollectFragment
import com.tormetra.activity.collect.CollectViewModel
import com.tormetra.activity.fragmentation.base.BaseMainFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.databinding.FragmentMainContainerBinding
import event.Event
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CollectMainFragment : BaseMainFragment() {

    /**
     * Obtained through Koin's sharedViewModel, so this is the activity-scoped instance that any
     * other fragment of the same activity gets the same way.
     */
    private val collectViewModel: CollectViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMainContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        val firstFragment = findChildFragment(CollectFragment::class.java)
        // Skipped when a restored CollectFragment is already present, so recreation does not load
        // a second one.
        if (firstFragment == null) {
            loadRootFragment(R.id.mainFragmentContainer, CollectFragment())
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        (requireActivity() as MainActivity).setBindHintVisibility(this)
    }

    fun setHistoryTabPosition(position: Int) {
        collectViewModel.collectHistoryTabPosition.value = Event(position)
    }
}
