/*
 * Shows a list screen for one search tag. The view is the shared list layout wrapped for
 * swipe-back. The tag title from the fragment arguments serves as both the toolbar title and the
 * search keyword. The keyword is handed to an embedded AnimateListFragment set to the SEARCH_TAG
 * menu type. The toolbar and child list are built in onViewCreated, after the binding exists.
 */
package com.tormetra.activity.animate.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormetra.R
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.databinding.FragmentListBinding
import com.tormetra.model.type.MenuListType
import qa.ListArgs
import qa.SearchTagArgs
import extensions.fragmentArgs
import extensions.setDebouncedClick

class SearchTagListFragment : SwipeBackFragment() {
    private var _binding: FragmentListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    private val args: SearchTagArgs by fragmentArgs(SearchTagArgs())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        // The swipe-back wrapper, not the bare layout root, becomes the fragment's view.
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on.
        _binding = null
    }

    private fun initToolbar() {
        binding.apply {
            listToolbarTitle.text = args.title
            listBtnBack.setDebouncedClick(200L) {
                _mActivity.onBackPressed()
            }
        }
    }

    private fun initContent() {
        val listFragment = AnimateListFragment().apply {
            val listArgs = ListArgs().apply {
                menuType = MenuListType.SEARCH_TAG
                keyword = args.title
            }
            // The child reads its configuration from the "ARGS_BUNDLE_DATA" key, so this key must
            // match what AnimateListFragment expects.
            arguments = Bundle().apply { putSerializable("ARGS_BUNDLE_DATA", listArgs) }
        }
        loadRootFragment(R.id.list_fragment_container, listFragment, false, false)
    }
}
