/*
 * Lays two tab rows over a ViewPager2. The filter row has one tab per SortType and writes the
 * picked one to filterViewModel.sortTypeData. The type row is tied by TabLayoutMediator to the
 * three pages made by ResultPagerAdapter. Each page is given filterViewModel and the
 * SearchViewModel passed in by the parent, so the word and sort it follows come from those shared
 * objects, not from this fragment. The pager opens on args.type.
 */
package com.tormetra.activity.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.eventbus.RxBus as EventBus
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormetra.R
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.search.SearchViewModel
import com.tormetra.activity.search.result.list.AnimeSearchResultFragment
import com.tormetra.activity.search.result.list.ComicSearchResultFragment
import com.tormetra.activity.search.result.list.FictionSearchResultFragment
import com.tormetra.databinding.FragmentSearchResultBinding
import com.tormetra.model.type.SortType
import extensions.argsDelegate
import org.koin.android.ext.android.inject
import search.SearchArgs

/**
 * The results of a search: a sort tab row over one list per content type (0 comic, 1 animate,
 * 2 fiction). Every list follows the search word and the sort type shared through the view models.
 */
class SearchResultFragment(private val searchViewModel: SearchViewModel) : SupportFragment() {

    private var _binding: FragmentSearchResultBinding? = null
    private val binding get() = _binding!!

    private val args: SearchArgs by argsDelegate(SearchArgs())
    /**
     * The instance injected here is passed to every page's constructor, so all pages read the same
     * sort type.
     */
    private val filterViewModel: FilterViewModel by inject()

    /**
     * Its size is the page count, and its order matches the positions createFragment uses.
     */
    private val tabNames = listOf(R.string.search_result_tab_comic, R.string.search_result_tab_animate, R.string.search_result_tab_fiction)

    inner class ResultPagerAdapter : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = tabNames.size

        override fun createFragment(position: Int): Fragment {
            // Any position past 1 falls to fiction; with three tabs that is only 2.
            val fragment = when (position) {
                0 -> ComicSearchResultFragment(filterViewModel, searchViewModel)
                1 -> AnimeSearchResultFragment(filterViewModel, searchViewModel)
                else -> FictionSearchResultFragment(filterViewModel, searchViewModel)
            }
            // A page made later starts from the word searched last, so it loads that word once.
            return fragment.apply {
                arguments = Bundle().apply {
                    // If nothing has been searched yet, the keyword from this fragment's args is
                    // used; with args keyword "cat" and then "dog" searched, a page made after
                    // that starts with "dog".
                    putSerializable("ARGS_BUNDLE_DATA", SearchArgs().also { it.keyword = searchViewModel.searchWord.value ?: args.keyword })
                }
            }
        }
    }

    private fun initFilterTab() {
        binding.filterTabLayout.also { tabLayout ->
            SortType.values().forEach { tabLayout.addTab(tabLayout.newTab().setText(it.title)) }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // getOrNull skips a position with no SortType instead of throwing.
                    SortType.values().getOrNull(tab.position)?.let { filterViewModel.sortTypeData.value = it }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
    }

    private fun initViewPager() {
        binding.viewpager.adapter = ResultPagerAdapter()
        // The mediator names each type tab from tabNames and keeps tab and page selection in step.
        TabLayoutMediator(binding.typeTabLayout, binding.viewpager) { tab, position ->
            tab.setText(tabNames[position])
        }.attach()
        // Reselecting a type tab posts its position; that list scrolls to the top or reloads.
        binding.typeTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                EventBus.post("LIST_TAB_SELECTED_EVENT", tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {}
        })
        // false jumps straight to the page without a scroll; args.type comes from the SearchArgs
        // the parent built.
        binding.viewpager.setCurrentItem(args.type, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFilterTab()
        initViewPager()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
