/*
 * Hosts one fiction list for a search tag. The toolbar shows the tag's title. The body is a
 * FictionListFragment loaded into fl_container with menu type SEARCH_TAG, and it receives the same
 * title as its tag. The view binding exists only between onCreateView and onDestroyView.
 */
package com.tormetra.activity.fiction.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import qa.SearchTagArgs
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentListBinding
import com.tormetra.model.type.MenuListType
import app.fiction.category.list.FictionListArgs
import extensions.onClickThrottled
import extensions.argsDelegate

class SearchTagListFragment : SwipeBackFragment() {

    private var _binding: FragmentListBinding? = null
    /**
     * Throws if read outside the view's lifetime.
     */
    private val binding get() = _binding!!

    /**
     * title is used both as the toolbar heading and as the tag being searched.
     */
    private val args: SearchTagArgs by argsDelegate(SearchTagArgs())

    private fun initContent() {
        // The child list is loaded each time onViewCreated runs, with FictionListArgs serialized
        // under ARGS_BUNDLE_DATA.
        loadRootFragment(R.id.fl_container, FictionListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_BUNDLE_DATA", FictionListArgs().apply {
                    this.menuType = MenuListType.SEARCH_TAG
                    // Because tag is args.title, the heading and the searched tag are always the
                    // same string.
                    this.tag = args.title
                })
            }
        }, false, false)
    }

    private fun initToolbar() {
        binding.apply {
            listToolbarTitle.apply {
                text = args.title
            }

            listBtnBack.onClickThrottled(200L) {
                _mActivity.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        // The swipe-back wrapper, not the bare root, becomes the fragment's view.
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are retained after the view is destroyed.
        _binding = null
    }
}
