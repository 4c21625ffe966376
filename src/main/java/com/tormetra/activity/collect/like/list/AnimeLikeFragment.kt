/*
 * Shows the liked-anime list as a paged two-column grid, backed by AnimeLikeViewModel, with
 * swipe-to-refresh, load-more and an edit mode for picking items to delete. Each fetch first tells
 * the view model which kind of request it is (normalRequest, refreshRequest or loadMoreRequest)
 * and then calls fetchLikeData. The result comes back through the requestData event as a triple of
 * fill code, items and load-more code, and handleResponseData applies it to the adapter. Edit mode
 * is switched by the CLICK_LIKE_EDIT bus key and REFRESH_ANIMATE_LIKE reloads the list; both
 * subscriptions are removed by key in onDestroyView.
 */
package com.tormetra.activity.collect.like.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.eventbus.RxBus as EventBus
import xb.ColorResolver
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.tormetra.R
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.collect.like.list.AnimeLikeListAdapter.LikeItemEntity
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentLikeListBinding
import com.tormetra.databinding.RvItemEmptyBinding
import com.tormetra.databinding.RvItemErrorBinding
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.type.HostType
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import host.HostModel
import loadmore.DefaultLoadMoreView
import org.koin.android.ext.android.inject
import extensions.setVisible
import extensions.throttleClick

class AnimeLikeFragment : SupportFragment(), OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentLikeListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; onDestroyView sets _binding to null, so
     * any later access throws.
     */
    private val binding get() = _binding!!

    internal val viewModel: AnimeLikeViewModel by inject()

    private val hostModel: HostModel by inject()

    /**
     * Built on first access from initRecyclerView, so the image host is read once at that point.
     * With auto load-more off, onLoadMore is not triggered just by scrolling to the end.
     */
    private val likeListAdapter by lazy {
        val imgHost = hostModel.getHost(HostType.IMAGE)
        AnimeLikeListAdapter(imgHost).apply {
            loadMoreModule.run {
                isAutoLoadMore = false
                loadMoreView = DefaultLoadMoreView()
                setOnLoadMoreListener(this@AnimeLikeFragment)
            }
            setOnItemClickListener(onItemClickListener())
            // Without this registration, taps on the checkbox would not reach the child click
            // listener.
            addChildClickViewIds(R.id.checkItem)
            setOnItemChildClickListener(onItemChildClickListener())
        }
    }

    private val emptyView by lazy {
        // Inflated against the RecyclerView's parent only to get layout params; attach is false
        // because the adapter hosts the view.
        RvItemEmptyBinding.inflate(layoutInflater, binding.recyclerView.parent as ViewGroup, false).apply {
            msg.setText(R.string.like_list_no_data)
        }
    }

    private val errorView: RvItemErrorBinding by lazy {
        val parent = binding.recyclerView.parent as ViewGroup
        RvItemErrorBinding.inflate(layoutInflater, parent, false).apply {
            msg.setText(R.string.retry_msg1)
            // Retry restarts from a normal request, the same sequence as initData.
            btnRetry.throttleClick(200L) {
                viewModel.normalRequest()
                viewModel.fetchLikeData()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLikeListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the keyed subscriptions made in initObserver before the binding is cleared.
        EventBus.remove("CLICK_LIKE_EDIT")
        EventBus.remove("REFRESH_ANIMATE_LIKE")
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initData()
    }

    override fun onLoadMore() {
        viewModel.loadMoreRequest()
        viewModel.fetchLikeData()
    }

    override fun onRefresh() {
        viewModel.refreshRequest()
        viewModel.fetchLikeData()
        // Only the flag is reset here; the adapter items are replaced when the refreshed data
        // arrives.
        viewModel.isEditMode = false
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {
        EventBus.observe<Boolean>("CLICK_LIKE_EDIT")
                .subscribe({ editMode ->
                    if (isVisible || (!isVisible && viewModel.isEditMode && !editMode)) {
                        updateEditMode(editMode)
                    }
                }, {})
        // A like or unlike on the video page reloads the list
        EventBus.observe<Unit>("REFRESH_ANIMATE_LIKE")
                .subscribe({ viewModel.refreshData() }, {})
        // Events are consumed once through EventObserver, so a recreated view does not replay old
        // values.
        viewModel.totalData.observe(viewLifecycleOwner, EventObserver {
            binding.totalCount.text = requireContext().getString(R.string.like_total, it)
        })
        viewModel.requestData.observe(viewLifecycleOwner, EventObserver { triple ->
            val (code1, list, code2) = triple
            handleResponseData(code1, list, code2)
        })
        // Carries the number of checked items, which drives the label and state of the delete
        // button.
        viewModel.itemSelected.observe(viewLifecycleOwner, EventObserver {
            setDeleteButton(it)
        })
        viewModel.deleteItemAlert.observe(viewLifecycleOwner, EventObserver {
            showDeleteAlertDialog(it)
        })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver {
            showBasicDialog(it)
        })
    }

    private fun initView() {
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initRefreshLayout() = binding.swipeLayout.run {
        setColorSchemeResources(R.color.theme)
        setOnRefreshListener(this@AnimeLikeFragment)
    }

    private fun initRecyclerView() = binding.recyclerView.run {
        // Two columns per row.
        layoutManager = GridLayoutManager(requireContext(), 2)
        adapter = likeListAdapter
        addItemDecoration(GridItemDecoration(10f, 15f, 15f, 10f))
    }

    private fun initData() {
        viewModel.normalRequest()
        viewModel.fetchLikeData()
    }

    private fun onCheckItem(adapter: AnimeLikeListAdapter, position: Int, item: LikeItemEntity) {
        item.isChecked = !item.isChecked
        // The listener position is a data index, so the header count is added to get the adapter
        // position. The payload lets the adapter rebind only the check state after the item was
        // changed in place; the view model is told afterwards.
        adapter.notifyItemChanged(adapter.headerLayoutCount + position, "ON_CHECK_CHANGE")
        viewModel.onItemChecked(item)
    }

    private fun onItemChildClickListener(): OnItemChildClickListener {
        return OnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as LikeItemEntity
            when (view.id) {
                R.id.checkItem -> onCheckItem(adapter as AnimeLikeListAdapter, position, item)
            }
        }
    }

    private fun onItemClickListener() = OnItemClickListener { adapter, _, position ->
        val item = adapter.getItem(position) as LikeItemEntity
        // In edit mode, tapping the card toggles the check just like the checkbox; otherwise it
        // opens the video page.
        if (item.isEditMode) {
            onCheckItem(adapter as AnimeLikeListAdapter, position, item)
        } else {
            launchAnimeIntro(item.data)
        }
    }

    private fun launchAnimeIntro(bean: AnimateBean) {
        val bundle = Bundle().apply {
            val extraData = VideoArgs().apply { this.animateBean = bean }
            putSerializable("ARGS_BUNDLE_DATA", extraData)
        }
        // The video page is started from the grandparent fragment, which has to be a
        // SupportFragment for the cast to succeed.
        val fragment = VideoFragment().apply { arguments = bundle }
        (parentFragment?.parentFragment as SupportFragment).start(fragment)
    }

    private fun updateEditMode(isShowCheckBox: Boolean) {
        // Each item is rebuilt with the new edit flag and unchecked, so switching modes clears all
        // selections; setDiffNewData animates only the changed rows.
        val newData = likeListAdapter.data.mapTo(mutableListOf<Any>()) {
            LikeItemEntity((it as LikeItemEntity).data, isShowCheckBox, false)
        }
        likeListAdapter.setDiffNewData(newData)
        viewModel.isEditMode = isShowCheckBox
        setDeleteGroup(isShowCheckBox)
    }

    private fun setDeleteGroup(isEditMode: Boolean) {
        binding.editBtnGroup.setVisible(isEditMode, true)
        // Entering edit mode resets the delete button to a count of zero.
        if (isEditMode) setDeleteButton(0)
    }

    /**
     * Runs on every selection change and registers the click handlers again, so the
     * selected-delete handler uses the current isEnable. With count 3 the icon and text turn blue
     * and taps call onClickDelete; with count 0 they are grey and taps are ignored.
     */
    private fun setDeleteButton(count: Int = 0) = binding.run {
        val isEnable = count > 0
        deleteSelectedBtn.run {
            setIconResource(if (isEnable) R.drawable.icon_delete_blue else R.drawable.icon_delete_grey)
            text = getString(R.string.like_list_delete_btn, count)
            setTextColor(ColorResolver.getColor(if (isEnable) R.color.blue else R.color.grey_600))
        }
        deleteAllBtn.throttleClick(200L) {
            if (likeListAdapter.data.isNotEmpty()) {
                viewModel.onClickDeleteAll()
            }
        }
        deleteSelectedBtn.throttleClick(200L) {
            if (isEnable) {
                viewModel.onClickDelete()
            }
        }
    }

    // 9001..9003 decide how the list is filled, 9005..9008 the load-more state that follows.
    private fun handleResponseData(
            actionResult: Int, list: List<LikeItemEntity>, nextAction: Int
    ) = when (actionResult) {
        // Only the 9003 branch stops the swipe spinner; 9002 appends to the list, while 9001 and
        // 9003 replace it.
        9003 -> {
            setListData(list)
            binding.swipeLayout.isRefreshing = false
        }
        9002 -> addListData(list)
        9001 -> setListData(list)
        else -> {}
    }.also {
        // Runs after the list update, so the error view from 9007 replaces any empty view that
        // setListData just set. The true passed to loadMoreEnd hides the end footer.
        when (nextAction) {
            9007 -> showErrorView()
            9008 -> likeListAdapter.loadMoreModule.loadMoreFail()
            9006 -> likeListAdapter.loadMoreModule.loadMoreEnd(true)
            9005 -> likeListAdapter.loadMoreModule.loadMoreComplete()
            else -> {}
        }
    }

    private fun setListData(list: List<LikeItemEntity>) {
        likeListAdapter.setList(list)
        // The empty view is set only when a full replacement is empty; the adapter shows it while
        // it holds no data.
        if (list.isEmpty()) {
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        likeListAdapter.setEmptyView(emptyView.root)
    }

    private fun addListData(list: List<LikeItemEntity>) {
        likeListAdapter.addData(list)
    }

    private fun showErrorView() {
        likeListAdapter.setEmptyView(errorView.root)
    }

    private fun showDeleteAlertDialog(bean: BaseDialogBean) {
        // The dialog cannot be cancelled, so it closes only through a button. The negative button
        // is optional and the positive one always uses holo_blue_light.
        AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            isCancelable = false
            bean.negButton?.apply {
                setNegativeButton(name) { event.invoke() }
            }
            bean.posButton.apply {
                setPositiveButton(name, android.R.color.holo_blue_light) { event.invoke() }
            }
        }.create().show()
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            isCancelable = false
            bean.negButton?.apply {
                setNegativeButton(name) { event.invoke() }
            }
            bean.posButton.apply {
                setPositiveButton(name, buttonColor) { event.invoke() }
            }
        }.create().also {
            // If the fragment is not resumed, the dialog is created but never shown.
            if (isResumed && !it.isShowing) {
                it.show()
            }
        }
    }
}
