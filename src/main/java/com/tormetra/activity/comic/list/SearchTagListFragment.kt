/*
 * Shows a swipe-back screen that lists comics with one tag, where args.title gives both the
 * toolbar text and the search keyword for the nested list. onCreateView inflates and wraps the
 * layout. onViewCreated then sets up the toolbar and embeds a ComicListFragment configured for
 * MenuListType.SEARCH_TAG.
 */
package com.tormetra.activity.comic.list

import ag.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.onClickDebounced
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentListBinding
import com.tormetra.model.type.MenuListType
import qa.SearchTagArgs

class SearchTagListFragment : SwipeBackFragment() {
    private var _binding: FragmentListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val args: SearchTagArgs by AppUtils.lazyArgs(this, SearchTagArgs())

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views while it stays alive on the
        // back stack.
        _binding = null
    }

    private fun initToolbar() = binding.also {
        it.listToolbarTitle.text = args.title
        it.listBtnBack.onClickDebounced(200L) {
            _mActivity.onBackPressed()
        }
    }

    private fun initContent() {
        val fragment = ComicListFragment().apply {
            arguments = Bundle().apply {
                // The nested list gets its whole configuration as one serializable ComicListArgs
                // under this key.
                putSerializable("ARGS_BUNDLE_DATA", ComicListArgs(0).apply {
                    menuType = MenuListType.SEARCH_TAG
                    keyword = args.title
                })
            }
        }

        loadRootFragment(R.id.contentFragment, fragment, false, false)
    }
}
