/*
 * Shows a two-column, pageable list of liked fiction entries with swipe-to-refresh, an edit mode
 * for selecting and deleting entries, and dialogs raised by the view model. Loading starts from
 * onViewCreated, onRefresh, onLoadMore or the error view's retry button, each calling a request
 * method on the view model and then fetchLikeData. Results come back through requestData and are
 * applied by handleResponseData. Edit mode is switched by Boolean messages on the message bus
 * under CLICK_LIKE_EDIT, which rebuild every row and show or hide the delete buttons. Check state
 * lives on each LikeItemEntity and is reported to the view model, which answers with the selected
 * count through itemSelected.
 */
package com.tormetra.activity.collect.like.list

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import args.ReadBookArgs
import app.eventbus.RxBus as MessageBus
import xb.ColorResolver
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.tormetra.R
import com.tormetra.activity.collect.like.list.FictionLikeListAdapter.LikeItemEntity
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.fiction.reader.book.FictionReaderActivity
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.databinding.FragmentLikeListBinding
import com.tormetra.databinding.RvItemEmptyBinding
import com.tormetra.databinding.RvItemErrorBinding
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.FictionBean
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import extensions.setVisible
import extensions.throttleClick
import loadmore.DefaultLoadMoreView
import org.koin.android.ext.android.get

class FictionLikeFragment : SupportFragment(),
    OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentLikeListBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it after the view is destroyed
     * throws, because _binding is null by then.
     */
    private val binding get() = _binding!!

    /**
     * Resolved through Koin's get() on first access rather than built here.
     */
    internal val viewModel: FictionLikeViewModel by lazy { get() }

    private fun addListData(list: List<LikeItemEntity>) {
        likeListAdapter.addData(list)
    }

    /**
     * cmd and status are handled independently, so one event can, for example, replace the rows
     * and also end load-more. Values outside the listed codes are ignored.
     */
    private fun handleResponseData(
        cmd: Int,
        response: List<LikeItemEntity>,
        status: Int
    ) {
        // The request type decides whether the list is replaced or extended
        when (cmd) {
            9001 -> setListData(response)
            9002 -> addListData(response)
            // Only this case stops the swipe spinner; the other cmd values leave it as it is.
            9003 -> {
                setListData(response)
                binding.swipeLayout.isRefreshing = false
            }
            else -> Unit
        }
        // The request state drives the load-more footer
        when (status) {
            9005 -> likeListAdapter.loadMoreModule.loadMoreComplete()
            9006 -> likeListAdapter.loadMoreModule.loadMoreEnd(true)
            // Swaps in the error view, whose retry button reruns initData.
            9007 -> showErrorView()
            9008 -> likeListAdapter.loadMoreModule.loadMoreFail()
            else -> Unit
        }
    }

    /**
     * Runs at first display and on retry; normalRequest comes before fetchLikeData, the same order
     * used in onRefresh and onLoadMore.
     */
    private fun initData() {
        viewModel.normalRequest()
        viewModel.fetchLikeData()
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {
        // The subscription result is not kept; the stream for this key is removed in
        // onDestroyView. Messages can arrive while the fragment is hidden, and observeEditMode
        // decides whether to act.
        MessageBus.observe<Boolean>("CLICK_LIKE_EDIT").subscribe(
            { message -> observeEditMode(message) },
            { error -> observeError(error) }
        )

        // All view model observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        viewModel.totalData.observe(
            viewLifecycleOwner,
            EventObserver { total ->
                binding.totalCount.text = requireContext().getString(R.string.saved_total, total)
            }
        )

        // The event is destructured in the order cmd, response, status.
        viewModel.requestData.observe(
            viewLifecycleOwner,
            EventObserver { (cmd, response, status) ->
                handleResponseData(cmd, response, status)
            }
        )

        // The payload is the number of checked items, which sets the delete button's icon, label
        // and colour.
        viewModel.itemSelected.observe(
            viewLifecycleOwner,
            EventObserver { size ->
                setDeleteButton(size)
            }
        )

        viewModel.deleteItemAlert.observe(
            viewLifecycleOwner,
            EventObserver { dialogBean ->
                showDeleteAlertDialog(dialogBean)
            }
        )

        viewModel.showNormalDialog.observe(
            viewLifecycleOwner,
            EventObserver { dialogBean ->
                showBasicDialog(dialogBean)
            }
        )
    }

    /**
     * Created on first use by initRecyclerView. Load-more starts disabled, with this fragment as
     * its listener. Only the delete icon is registered for child clicks, so
     * onItemChildClickListener sees only that view id.
     */
    private val likeListAdapter by lazy {
        FictionLikeListAdapter().apply {
            loadMoreModule.apply {
                isEnableLoadMore = false
                loadMoreView = DefaultLoadMoreView()
                setOnLoadMoreListener(this@FictionLikeFragment)
            }
            setOnItemClickListener(onItemClickListener())
            addChildClickViewIds(R.id.image_delete)
            setOnItemChildClickListener(onItemChildClickListener())
        }
    }

    private val emptyView by lazy {
        // Inflated against the RecyclerView's parent without attaching, so layout params come from
        // that parent; it reads binding, so it must not be touched before onCreateView.
        RvItemEmptyBinding.inflate(layoutInflater, binding.recyclerView.parent as ViewGroup, false).also {
            it.msg.text = getString(R.string.error_empty)
        }
    }

    private val errorView by lazy {
        RvItemErrorBinding.inflate(layoutInflater, binding.recyclerView.parent as ViewGroup, false).also {
            it.msg.text = getString(R.string.error_message)
            it.btnRetry.throttleClick(200L) { initData() }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            // Two columns per row; the decoration takes its gaps and edge padding in dp.
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = likeListAdapter
            addItemDecoration(
                GridItemDecoration(
                    gapHorizontalDp = 10f,
                    gapVerticalDp = 15f,
                    edgeHPaddingDp = 15f,
                    edgeVPaddingDp = 10f
                )
            )
        }
    }

    private fun initRefreshLayout() {
        binding.swipeLayout.apply {
            setColorSchemeResources(R.color.var_refresh_layout_color)
            setOnRefreshListener(this@FictionLikeFragment)
        }
    }

    private fun initView() {
        initRefreshLayout()
        initRecyclerView()
    }

    private fun launchFictionReader(fiction: FictionBean) {
        val args = ReadBookArgs().apply {
            this.fiction = fiction
        }
        val readBook = Intent(context, FictionReaderActivity::class.java)
        readBook.putExtra("ARGS_BUNDLE_DATA", args)
        startActivity(readBook)
    }

    /**
     * Flips the check state in place, redraws only that row and reports the item to the view
     * model. headerLayoutCount is added because position counts data rows only: with one header,
     * data row 3 is adapter position 4. ON_CHECK_CHANGE is passed as the notify payload.
     */
    private fun onCheckItem(
        adapter: FictionLikeListAdapter,
        position: Int,
        item: LikeItemEntity
    ) {
        item.isChecked = !item.isChecked
        adapter.notifyItemChanged(
            adapter.headerLayoutCount + position, "ON_CHECK_CHANGE"
        )
        viewModel.onItemChecked(item)
    }

    private fun onItemChildClickListener() = OnItemChildClickListener { adapter, view, i ->
        val item = adapter.getItem(i) as LikeItemEntity
        when (view.id) {
            R.id.image_delete -> {
                onCheckItem(adapter as FictionLikeListAdapter, i, item)
            }
        }
    }

    /**
     * In edit mode a tap toggles the row's check state; otherwise it opens the reader for that
     * fiction.
     */
    private fun onItemClickListener() = OnItemClickListener { adapter, _, i ->
        val item = adapter.getItem(i) as LikeItemEntity
        if (item.isEditMode) {
            onCheckItem(adapter as FictionLikeListAdapter, i, item)
        } else {
            launchFictionReader(item.data)
        }
    }

    /**
     * Called with 0 when the delete group is shown and with the selected count from itemSelected.
     * Both click handlers are reassigned on each call, so delete-selected uses the latest
     * isDeleteAllow: with size 0 it does nothing, with 2 it calls onClickDelete. Delete-all acts
     * only when the adapter has rows.
     */
    private fun setDeleteButton(size: Int = 0) {
        val isDeleteAllow = size > 0
        binding.deleteSelectedBtn.apply {
            setIconResource(
                if (isDeleteAllow) R.drawable.ic_round_remove_circle_24
                else R.drawable.ic_round_remove_circle_outline_24
            )
            text = getString(R.string.btn_delete_num, size)
            setTextColor(ColorResolver.getColor(if (isDeleteAllow) R.color.cv_color_22 else R.color.var_msg_text_color_2))
        }
        binding.deleteAllBtn.throttleClick(200L) {
            if (!likeListAdapter.data.isNullOrEmpty()) {
                viewModel.onClickDeleteAll()
            }
        }
        binding.deleteSelectedBtn.throttleClick(200L) {
            if (isDeleteAllow) {
                viewModel.onClickDelete()
            }
        }
    }

    /**
     * Showing the group resets the button to the zero-selection state, matching updateEditMode
     * clearing every check.
     */
    private fun setDeleteGroup(display: Boolean) {
        binding.editBtnGroup.setVisible(display, true)
        if (display) setDeleteButton()
    }

    /**
     * An empty list installs the empty view; a non-empty list leaves the previously set empty view
     * in place.
     */
    private fun setListData(list: List<LikeItemEntity>) {
        likeListAdapter.setList(list)
        if (list.isEmpty()) showEmptyView()
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        val dialog = AlertDialogBuilder(
            requireActivity(),
            bean.title,
            bean.message
        ).apply {
            cancelable = false
            bean.negButton?.let {
                setNegativeButton(it.name) { it.event() }
            }
            setPositiveButton(
                bean.posButton.name,
                bean.posButton.buttonColor
            ) { bean.posButton.event() }
        }.create()
        // Shown only while the fragment is resumed; otherwise the created dialog is dropped.
        if (isResumed && !dialog.isShowing) dialog.show()
    }

    private fun showDeleteAlertDialog(bean: BaseDialogBean) {
        AlertDialogBuilder(
            requireActivity(),
            bean.title,
            bean.message
        ).apply {
            cancelable = false
            bean.negButton?.let {
                setNegativeButton(it.name) { it.event() }
            }
            // Unlike showBasicDialog, the positive colour is fixed here and the dialog is shown
            // without checking the lifecycle state.
            setPositiveButton(bean.posButton.name, android.R.color.holo_blue_light) {
                bean.posButton.event()
            }
        }.create().show()
    }

    private fun showEmptyView() {
        likeListAdapter.setEmptyView(emptyView.root)
    }

    private fun showErrorView() {
        likeListAdapter.setEmptyView(errorView.root)
    }

    /**
     * Builds a new entity for every row with the new mode and no check, then lets the adapter diff
     * old and new lists, so entering or leaving edit mode clears all selections. The view model
     * flag and the delete group follow the same mode.
     */
    private fun updateEditMode(editMode: Boolean) {
        val tempList = mutableListOf<Any>()
        likeListAdapter.data.forEach {
            tempList.add(
                LikeItemEntity(
                    data = (it as LikeItemEntity).data, isEditMode = editMode, isChecked = false
                )
            )
        }
        likeListAdapter.setDiffNewData(tempList)
        viewModel.isEditMode = editMode
        setDeleteGroup(editMode)
    }

    private fun observeError(@Suppress("UNUSED_PARAMETER") error: Throwable) {
        // Errors on the edit-mode stream are ignored.
    }

    private fun observeEditMode(editMode: Boolean) {
        // Acts when visible, or when hidden but still in edit mode and the message turns edit mode
        // off, so a hidden page can leave edit mode but never enter it. Hidden with isEditMode
        // true and message false updates; hidden with message true does not.
        if (isVisible || !isVisible && viewModel.isEditMode && !editMode) {
            updateEditMode(editMode)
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
        // Drops the CLICK_LIKE_EDIT stream subscribed in initObserver before the binding is
        // cleared.
        MessageBus.remove("CLICK_LIKE_EDIT")
        _binding = null
    }

    override fun onLoadMore() {
        viewModel.loadMoreRequest()
        viewModel.fetchLikeData()
    }

    override fun onRefresh() {
        viewModel.refreshRequest()
        viewModel.fetchLikeData()
        // Only the view model flag is reset here; rows and the delete group are not changed by
        // this method.
        viewModel.isEditMode = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapter are set up before observers can touch them, and observers are
        // registered before initData starts the first request.
        initView()
        initObserver()
        initData()
    }

}
