/*
 * Shows two wrapping tag lists and a clear button. The lists are fed by SearchHistoryViewModel's
 * hotTags and searchHistory events. Tapping any tag hands its text to the parent's
 * SearchViewModel, and the parent does the search and keeps the history. Both view models are
 * taken from the parent fragment, so this screen must be hosted inside a fragment, and it sees the
 * same history the parent writes.
 */
package com.tormetra.activity.search.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.search.SearchViewModel
import com.tormetra.databinding.FragmentSearchHistroyBinding
import com.tormetra.databinding.TagItemBinding
import com.tormetra.utils.EventObserver
import extensions.onSingleClick
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The search screen before a search: the hot and recommended tags and the search history. A picked word goes to
 * the parent SearchFragment through SearchViewModel.searchTag.
 */
class SearchHistoryFragment : SupportFragment() {

    private var _binding: FragmentSearchHistroyBinding? = null
    private val binding get() = _binding!!

    // Shared with the parent SearchFragment, which searches the picked words and keeps the history
    private val viewModel: SearchHistoryViewModel by viewModel(ownerProducer = { requireParentFragment() })
    private val searchViewModel: SearchViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Binds each string to the searchTag text of one tag_item row; the hot tags and the history
     * both use it.
     */
    class TagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.tag_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            TagItemBinding.bind(holder.itemView).searchTag.text = item
        }
    }

    private val hotTagAdapter = TagAdapter()
    private val historyAdapter = TagAdapter()

    private fun initView() {
        binding.hotTagRecyclerview.apply {
            // FlexboxLayoutManager wraps the tags onto a new row when the width is filled.
            layoutManager = FlexboxLayoutManager(requireContext())
            adapter = hotTagAdapter
        }
        binding.searchHistoryRecyclerview.apply {
            layoutManager = FlexboxLayoutManager(requireContext())
            adapter = historyAdapter
        }
        // getItem(position) is the word given to setList, so the tag text is searched exactly as
        // shown.
        hotTagAdapter.setOnItemClickListener { _, _, position ->
            searchViewModel.searchTag(hotTagAdapter.getItem(position))
        }
        historyAdapter.setOnItemClickListener { _, _, position ->
            searchViewModel.searchTag(historyAdapter.getItem(position))
        }
        // Nothing is cleared on screen here; the list changes only when searchHistory sends again.
        binding.clearHistoryBtn.onSingleClick(200) { viewModel.clearHistory() }
    }

    private fun initObserver() {
        // toList turns whatever collection the event carries into the list setList takes.
        viewModel.hotTags.observe(viewLifecycleOwner, EventObserver { hotTagAdapter.setList(it.toList()) })
        viewModel.searchHistory.observe(viewLifecycleOwner, EventObserver {
            historyAdapter.setList(it.toList())
            // An empty history hides the heading and the clear button together; any word shows
            // both.
            val visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            binding.searchHistoryHint.visibility = visibility
            binding.clearHistoryBtn.visibility = visibility
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchHistroyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
