/*
 * Shows the game entries of one ContentType on a swipe-back page and opens an entry's link when it
 * is tapped. onViewCreated registers a collector on the view model's listViewState, builds the
 * toolbar and a RecyclerView inside flContainer, and then asks the view model to fetch the list
 * for type. Each emitted list replaces the adapter's items. The activity's float button is hidden
 * on create and shown again in onDestroyView.
 */
package com.tormetra.activity.game

import ag.AppUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdModel
import com.tormetra.R
import com.tormetra.activity.comic.home.ItemDecoration
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.main.MainActivity
import com.tormetra.databinding.FragmentListBinding
import com.tormetra.model.type.ContentType
import extensions.setDebounceClickListener
import org.koin.android.ext.android.inject

class GameFragment(private val type: ContentType) : SwipeBackFragment() {

    private val mViewModel: GameViewModel by inject()
    private val adModel: AdModel by inject()

    /**
     * Created on first access and kept for the fragment's lifetime, so a recreated view reuses the
     * same adapter; a click opens the tapped entry's link.
     */
    private val gameListAdapter by lazy { GameListAdapter(adModel) { _, info -> AppUtils.openLink(requireContext(), info.link) } }

    private var _binding: FragmentListBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView, and reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as MainActivity).setFloatButtonVisibility(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListBinding.inflate(inflater, container, false)
        // The inflated root is wrapped by attachToSwipeBack, and that wrapper becomes the
        // fragment's view.
        return attachToSwipeBack(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        initView()
        mViewModel.fetchGameList(type)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as MainActivity).setFloatButtonVisibility(true)
        _binding = null
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        (requireActivity() as MainActivity).setBindHintVisibility(this)
    }

    private fun initGameList() {
        val recyclerView = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = gameListAdapter
            if (itemDecorationCount == 0) addItemDecoration(
                ItemDecoration(0f,
                    10f,
                    15f,
                    15f))
        }
        // A new RecyclerView is built on each view creation and added to flContainer in code.
        binding.flContainer.addView(recyclerView)
    }

    private fun initObserver() {
        // Collection pauses while the view is below STARTED and resumes when it starts again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            mViewModel.listViewState.collect { list ->
                gameListAdapter.setItems(list)
            }
        }
    }

    private fun initView() {
        binding.listToolbarTitle.text = requireContext().getText(R.string.drawer_item_game)
        binding.listBtnBack.setDebounceClickListener(200L) { _mActivity.onBackPressed() }
        initGameList()
    }
}
