/*
 * Shows the user's liked comics in a three-column grid with pull-to-refresh, paged loading and an
 * edit mode for selecting and deleting entries. Each load first sets the request kind on the view
 * model (normal, refresh or load more) and then calls fetchLikeData. The result comes back through
 * requestData as a triple of request code, item list and load-state code, which handleResponseData
 * turns into adapter updates. A "CLICK_LIKE_EDIT" bus event switches edit mode, which rebuilds the
 * items and shows the delete buttons; their labels follow the count reported by itemSelected.
 */
package com.tormetra.activity.collect.like.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.eventbus.RxBus as RxEventBus
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.tormetra.R
import com.tormetra.activity.collect.like.list.ComicLikeListAdapter.LikeItemEntity
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentLikeListBinding
import com.tormetra.databinding.RvItemEmptyBinding
import com.tormetra.databinding.RvItemErrorBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.ComicBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.setVisibleOrGone
import extensions.throttleClick
import loadmore.DefaultLoadMoreView
import org.koin.android.ext.android.inject
import xb.ColorResolver

class ComicLikeFragment : SupportFragment(), OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentLikeListBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    internal val viewModel: ComicLikeViewModel by inject()

    /**
     * Built on first access from initRecyclerView, so its listeners point at this fragment
     * instance.
     */
    private val likeListAdapter by lazy {
        ComicLikeListAdapter().apply {
            loadMoreModule.run {
                // setOnLoadMoreListener below turns load more back on.
                isEnableLoadMore = false
                loadMoreView = DefaultLoadMoreView()
                setOnLoadMoreListener(this@ComicLikeFragment)
            }
            setOnItemClickListener(onItemClickListener())
            // Taps on the overLay child go to onItemChildClickListener, which toggles the item's
            // check.
            addChildClickViewIds(R.id.overLay)
            setOnItemChildClickListener(onItemChildClickListener())
        }
    }

    private val emptyView: RvItemEmptyBinding by lazy {
        // Inflated against the RecyclerView's parent for layout params but not attached;
        // setEmptyView attaches it. Being lazy, one instance is reused for every empty result.
        val container = binding.recyclerView.parent as ViewGroup
        RvItemEmptyBinding.inflate(
            layoutInflater, container, false
        ).apply { msg.setText(R.string.empty_msg_like) }
    }

    private val errorView: RvItemErrorBinding by lazy {
        val container = binding.recyclerView.parent as ViewGroup
        RvItemErrorBinding.inflate(
            layoutInflater, container, false
        ).apply {

            msg.setText(R.string.error_msg)

            // Retry repeats the startup sequence: set the request kind to normal, then fetch.
            btnRetry.throttleClick(200L) {
                viewModel.normalRequest()
                viewModel.fetchLikeData()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLikeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bus subscription from initObserver reaches binding through updateEditMode, so its
        // channel is removed here as the binding is cleared.
        RxEventBus.remove("CLICK_LIKE_EDIT")
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and the adapter are set up before the observers, and both before the first fetch,
        // so a response always has an adapter to fill.
        initView()
        initObserver()
        initData()
    }

    override fun onLoadMore() {
        viewModel.loadMoreRequest()
        viewModel.fetchLikeData()
    }

    override fun onRefresh() {
        // Edit mode is left first so checked state and the delete bar are cleared before the list
        // is replaced.
        if (viewModel.isEditMode) updateEditMode(false)
        viewModel.refreshRequest()
        viewModel.fetchLikeData()
    }

    private fun addListData(list: List<LikeItemEntity>) {
        likeListAdapter.addData(list)
    }

    /**
     * code1 picks how the list is applied and code2 the footer or error state. For example, a
     * triple (9003, items, 9006) replaces the list, stops the refresh spinner and ends load more.
     */
    private fun handleResponseData(code1: Int, list: List<LikeItemEntity>, code2: Int) {

        // request type
        when (code1) {
            9001 -> setListData(list)
            9002 -> addListData(list)
            9003 -> {
                setListData(list)
                binding.swipeLayout.isRefreshing = false
            }
            else -> Unit
        }

        // load state
        when (code2) {
            9005 -> likeListAdapter.loadMoreModule.loadMoreComplete()
            // Passing true hides the end-of-list footer instead of showing it.
            9006 -> likeListAdapter.loadMoreModule.loadMoreEnd(true)
            // The error view takes the empty-view slot, so it appears only while the adapter holds
            // no data.
            9007 -> showErrorView()
            9008 -> likeListAdapter.loadMoreModule.loadMoreFail()
            else -> Unit
        }
    }

    private fun initData() {
        viewModel.normalRequest()
        viewModel.fetchLikeData()
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {

        RxEventBus.observe<Boolean>("CLICK_LIKE_EDIT")
            .subscribe({ isEditMode ->
                // a hidden page only follows the switch when it leaves edit mode
                if (isVisible || (!isVisible && viewModel.isEditMode && !isEditMode)) {
                    updateEditMode(isEditMode)
                }
            }, {
                // errors from the event stream are ignored
            })

        viewModel.run {

            totalData.observe(viewLifecycleOwner, EventObserver {
                binding.totalCount.text = requireContext().getString(R.string.text_list_header_count, it)
            })

            requestData.observe(viewLifecycleOwner, EventObserver {
                handleResponseData(it.first, it.second, it.third)
            })

            itemSelected.observe(viewLifecycleOwner, EventObserver {
                setDeleteButton(it)
            })

            deleteItemAlert.observe(viewLifecycleOwner, EventObserver {
                showDeleteAlertDialog(it)
            })

            showNormalDialog.observe(viewLifecycleOwner, EventObserver {
                showBasicDialog(it)
            })
        }
    }

    private fun initRecyclerView() {

        binding.recyclerView.apply {

            // Three items per row.
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = likeListAdapter

            addItemDecoration(
                GridItemDecoration(10f, 15f, 15f, 10f)
            )
        }
    }

    private fun initRefreshLayout() {
        binding.swipeLayout.run {
            setColorSchemeResources(R.color.colorAccent)
            setOnRefreshListener(this@ComicLikeFragment)
        }
    }

    private fun initView() {
        initRefreshLayout()
        initRecyclerView()
    }

    private fun launchComicIntro(comic: ComicBean) {
        // Skips the launch once the fragment is detached. The intro page is pushed onto the
        // grandparent fragment, carrying the comic in IntroArgs under "ARGS_BUNDLE_DATA".
        if (activity == null || !isAdded) return
        (parentFragment?.parentFragment as SupportFragment).start(
            IntroFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "ARGS_BUNDLE_DATA", IntroArgs().apply {
                            this.comic = comic
                        })
                }
            }
        )
    }

    private fun onCheckItem(
        adapter: ComicLikeListAdapter, position: Int, itemEntity: LikeItemEntity
    ) {
        itemEntity.isChecked = !itemEntity.isChecked

        // position counts data items only, so header rows are added to get the adapter position;
        // with one header, item 2 becomes row 3. The "ON_CHECK_CHANGE" payload triggers a partial
        // rebind instead of a full one.
        adapter.notifyItemChanged(
            adapter.headerLayoutCount + position, "ON_CHECK_CHANGE"
        )

        // The view model tracks the selection and reports the new count back through itemSelected.
        viewModel.onItemChecked(itemEntity)
    }

    private fun onItemChildClickListener() = OnItemChildClickListener { adapter, view, position ->

        val itemEntity = adapter.getItem(position) as LikeItemEntity

        when (view.id) {
            R.id.overLay -> onCheckItem(adapter as ComicLikeListAdapter, position, itemEntity)
        }
    }

    private fun onItemClickListener() = OnItemClickListener { adapter, _, position ->

        val itemEntity = adapter.getItem(position) as LikeItemEntity

        // In edit mode a tap anywhere on the item toggles its check, the same as tapping the
        // overlay.
        if (itemEntity.isEditMode) {
            onCheckItem(adapter as ComicLikeListAdapter, position, itemEntity)
        } else {
            launchComicIntro(itemEntity.data)
        }
    }

    /**
     * Default 0 is the idle state used on entering edit mode. With a count of 3 the button shows
     * the ic_check1 icon in red_dark and a label formatted with 3. Click handlers are set again on
     * each call so the delete-selected closure sees the current isActive.
     */
    private fun setDeleteButton(count: Int = 0) {

        val isActive = count > 0

        binding.deleteSelectedBtn.apply {
            setIconResource(
                if (isActive) R.drawable.ic_check1
                else R.drawable.ic_check2
            )
            text = getString(R.string.text_delete, count)
            setTextColor(
                ColorResolver.getColor(
                    if (isActive)
                        R.color.red_dark
                    else
                        R.color.grey_dark
                )
            )
        }

        binding.deleteAllBtn.throttleClick(200L) {
            // Delete all does nothing on an empty list.
            if (likeListAdapter.data.isNotEmpty()) {
                viewModel.onClickDeleteAll()
            }
        }

        binding.deleteSelectedBtn.throttleClick(200L) {
            if (isActive) {
                viewModel.onClickDelete()
            }
        }
    }

    private fun setDeleteGroup(visibility: Boolean) {
        binding.editBtnGroup.setVisibleOrGone(visibility, true)
        if (visibility) {
            // Entering edit mode starts with nothing selected, so the button is reset to the
            // zero-count state.
            setDeleteButton()
        }
    }

    private fun setListData(list: List<LikeItemEntity>) {
        likeListAdapter.setList(list)
        // An empty result swaps in the empty view.
        if (list.isEmpty()) showEmptyView()
    }

    private fun showBasicDialog(dialogContent: BaseDialogBean) {
        AlertDialogBuilder(
            requireActivity(), dialogContent.title, dialogContent.message
        ).apply {

            isCancelable = false

            dialogContent.negButton?.let { negBtn ->
                setNegativeButton(negBtn.name) { negBtn.event() }
            }

            val posBtn = dialogContent.posButton
            setPositiveButton(posBtn.name, posBtn.buttonColor) { posBtn.event.invoke() }

        }.build().apply {
            // Shown only while the fragment is resumed and the dialog is not already on screen.
            if (isResumed && !isShowing) show()
        }
    }

    private fun showDeleteAlertDialog(dialogContent: BaseDialogBean) {
        AlertDialogBuilder(
            requireActivity(), dialogContent.title, dialogContent.message
        ).apply {
            isCancelable = false

            dialogContent.negButton?.let {
                setNegativeButton(it.name) { it.event() }
            }

            val posBtn = dialogContent.posButton
            // Unlike showBasicDialog, the confirm button uses a fixed color and the dialog is
            // shown without checking the lifecycle.
            setPositiveButton(posBtn.name, android.R.color.holo_blue_light) { posBtn.event.invoke() }

        }.build().show()
    }

    private fun showEmptyView() {
        likeListAdapter.setEmptyView(emptyView.root)
    }

    private fun showErrorView() {
        likeListAdapter.setEmptyView(errorView.root)
    }

    private fun updateEditMode(visibility: Boolean) {
        likeListAdapter.setDiffNewData(
            likeListAdapter.data.map {
                // Each item is rebuilt with the new edit flag and isChecked false, which clears
                // every selection; setDiffNewData then updates only the rows the diff reports as
                // changed.
                LikeItemEntity((it as LikeItemEntity).data, visibility, false)
            } as MutableList<Any>
        )
        viewModel.isEditMode = visibility
        setDeleteGroup(visibility)
    }
}
