/*
 * Hosts the collect tab's pages in a ViewPager2 with a TabLayout. Both are driven by the tab list,
 * which is read once from the activity-shared CollectViewModel. Each page's fragment is chosen by
 * the tab's pagePosition rather than by its index, and the same list supplies the tab titles. When
 * the shared history-position event fires, the pager jumps to whichever index holds the history
 * tab.
 */
package com.tormetra.activity.collect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.activity.collect.download.DownloadFragment
import com.tormetra.activity.collect.history.HistoryFragment
import com.tormetra.activity.collect.like.LikeFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentCollectBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The collect tab's root: a page for each of CollectViewModel's tabs (likes, history, downloads by
 * their page position); a history position posted by the main shell opens the history page.
 */
class CollectFragment : SupportFragment() {
    private var _binding: FragmentCollectBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Shared at activity scope, so a position posted there reaches both this page and
     * HistoryFragment.
     */
    private val viewModel: CollectViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCollectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = viewModel.collectTabs
        binding.collectViewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            // A pagePosition of 0 gives likes and 1 gives history; any other value, 2 included,
            // gives the download page.
            override fun createFragment(position: Int): Fragment = when (tabs[position].pagePosition) {
                0 -> LikeFragment()
                1 -> HistoryFragment()
                else -> DownloadFragment()
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.collectViewPager) { tab, position ->
            tab.text = tabs[position].name
        }.attach()
        // Only peeked: the history page reads the list position from the same event.
        viewModel.collectHistoryTabPosition.observe(viewLifecycleOwner) {
            // Finds the history tab by its pagePosition, so a reordered tab list still lands on
            // it; if no tab has pagePosition 1, the page does not change.
            val page = tabs.indexOfFirst { tab -> tab.pagePosition == 1 }
            if (page >= 0) binding.collectViewPager.currentItem = page
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
