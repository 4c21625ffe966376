/*
 * Shared base for paged list screens: a RecyclerView with a quick adapter, pull-to-refresh and
 * load-more, all driven by a BaseListViewModel. User actions (requestData, onRefresh, onLoadMore)
 * call into the view model, which posts a Triple of request type, items and result code on
 * requestData. handleRequestResult applies the items to the adapter and then updates load-more,
 * the empty view or the error view. Subclasses supply the adapter, layout manager and view model,
 * and may override the open hooks for the load-more view, span lookup, decoration and clicks. The
 * adapter and the loading, empty and error bindings are lazy and live as long as the fragment,
 * while binding exists only between onCreateView and onDestroyView.
 */
package com.tormetra.activity.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.activity.base.BaseListViewModel.Companion.MORE_REQUEST
import com.tormetra.activity.base.BaseListViewModel.Companion.MORE_REQUEST_ERROR
import com.tormetra.activity.base.BaseListViewModel.Companion.NORMAL_REQUEST
import com.tormetra.activity.base.BaseListViewModel.Companion.REFRESH_REQUEST
import com.tormetra.activity.base.BaseListViewModel.Companion.REQUEST_COMPLETE
import com.tormetra.activity.base.BaseListViewModel.Companion.REQUEST_END
import com.tormetra.activity.base.BaseListViewModel.Companion.REQUEST_ERROR
import com.tormetra.activity.fragmentation.lazy.NewLazyLoadFragment
import com.tormetra.databinding.FragmentBaseRvBinding
import com.tormetra.databinding.RvItemEmptyBinding
import com.tormetra.databinding.RvItemErrorBinding
import com.tormetra.databinding.RvItemLoadingBinding
import com.tormetra.utils.EventObserver
import extensions.visibility
import extensions.widthClick
import image.ImageLoader
import loadmore.DefaultLoadMoreView

abstract class BaseListFragment<E, viewModel : BaseListViewModel<E>> : NewLazyLoadFragment(),
    OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentBaseRvBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    abstract val baseViewModel: viewModel

    /**
     * Built once by the subclass's setAdapter and kept on the fragment, so a recreated view gets
     * the same adapter.
     */
    val baseAdapter by lazy { setAdapter() }

    /**
     * Inflated without a parent, since it is only handed to the adapter as its empty view.
     */
    private val loadingView by lazy { RvItemLoadingBinding.inflate(LayoutInflater.from(requireContext())) }

    /**
     * Inflated against the RecyclerView's parent for its layout params but not attached; the first
     * access needs binding to exist.
     */
    private val emptyView by lazy { RvItemEmptyBinding.inflate(layoutInflater, binding.recyclerView.parent as ViewGroup, false) }

    private val errorView by lazy { RvItemErrorBinding.inflate(layoutInflater, binding.recyclerView.parent as ViewGroup, false) }

    abstract fun setAdapter(): BaseQuickAdapter<E, BaseViewHolder>

    abstract fun setLayoutManager(): RecyclerView.LayoutManager

    open fun setLoadMoreView(): BaseLoadMoreView {
        return DefaultLoadMoreView()
    }

    open fun setSpanSizeLookup(): GridSpanSizeLookup? {
        return null
    }

    /**
     * 是否支持下拉刷新
     */
    open fun isEnableRefresh(): Boolean {
        return true
    }

    open fun setItemClickListener(): OnItemClickListener? {
        return null
    }

    open fun setItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    /**
     * initRecyclerView calls this with no ids, so the base version returns an empty array and
     * registers no child click ids; overrides return the ids to register.
     */
    open fun setChildClickViewIds(@IdRes vararg viewIds: Int): IntArray {
        return viewIds
    }

    open fun setItemChildClickListener(): OnItemChildClickListener? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBaseRvBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the fragment-lived adapter from the RecyclerView being destroyed; _binding is
        // cleared only after super, so binding still works during super.onDestroyView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The loading image is set before the loading view can be shown, and the observer is tied
        // to viewLifecycleOwner, so it stops with this view.
        super.onViewCreated(view, savedInstanceState)
        setLoadingImage()
        initObserver()
        initRefreshLayout()
        initRecyclerView()
    }

    override fun requestData() {
        // Resets the view model to page 1 as a normal request, then shows the loading view until a
        // result replaces it.
        baseViewModel.normalRequest()
        showLoadingView()
    }

    /**
     * 初始化observer
     */
    private fun initObserver() {
        baseViewModel.requestData.observe(viewLifecycleOwner, EventObserver { handleRequestResult(it) })
    }

    /**
     * 初始化下拉刷新控件，并绑定[OnRefreshListener]
     */
    private fun initRefreshLayout() {
        binding.swipeLayout.apply {
            setColorSchemeResources(2131100707)
            setOnRefreshListener(this@BaseListFragment)
            // The listener stays attached, but the swipe gesture is disabled when isEnableRefresh
            // returns false.
            isEnabled = isEnableRefresh()
        }
    }

    /**
     * 初始化recyclerview，并绑定[OnItemClickListener]及[OnItemChildClickListener]
     */
    private fun initRecyclerView() {
        baseAdapter.apply {
            setGridSpanSizeLookup(setSpanSizeLookup())
            loadMoreModule.apply {
                loadMoreView = setLoadMoreView()
                // Load-more triggers reach this fragment's onLoadMore, which forwards them to the
                // view model.
                baseAdapter.loadMoreModule.setOnLoadMoreListener(this@BaseListFragment)
            }
            setOnItemClickListener(setItemClickListener())
            addChildClickViewIds(*setChildClickViewIds())
            setOnItemChildClickListener(setItemChildClickListener())
        }
        binding.recyclerView.apply {
            layoutManager = setLayoutManager()
            setItemDecoration()?.let {
                addItemDecoration(it)
            }
            // The adapter is attached last, after the layout manager and any decoration.
            adapter = baseAdapter
        }
    }

    private fun setLoadingImage(@DrawableRes imageId: Int = 2131231258) {
        val loadingGif = loadingView.loadingGif
        ImageLoader.loadImage(requireContext(), imageId, view = loadingGif)
    }

    private fun showLoadingView() {
        val loadingView = loadingView.root
        baseAdapter.setEmptyView(loadingView)
    }

    private fun showEmptyView() {
        val emptyView = emptyView.root
        baseAdapter.setEmptyView(emptyView)
    }

    private fun showErrorView() {
        val errorView = errorView.root
        baseAdapter.setEmptyView(errorView)
    }

    private fun setRefreshLoading(isRefresh: Boolean) {
        binding.swipeLayout.isRefreshing = isRefresh
    }

    /**
     * 设置列表数据
     */
    private fun setListData(list: List<E>) {
        initListData(list)
        // setList runs first, so an empty list clears the old items and then shows the empty view
        // in place of the loading view.
        if (list.isEmpty()) {
            showEmptyView()
        }
    }

    /**
     * 添加列表数据
     */
    private fun addListData(list: List<E>) {
        baseAdapter.addData(list)
    }

    /**
     * 初始化列表数据
     */
    private fun initListData(list: List<E>) {
        baseAdapter.setList(list)
    }

    private fun loadMoreComplete() {
        baseAdapter.loadMoreModule.loadMoreComplete()
    }

    private fun loadMoreEnd() {
        // Passes false for the gone flag, so the end-of-list footer stays visible.
        baseAdapter.loadMoreModule.loadMoreEnd(false)
    }

    private fun loadMoreFail() {
        baseAdapter.loadMoreModule.loadMoreFail()
    }

    /**
     * first is the request type, second the items and third the result code. Items are applied
     * before the result code is handled, so NORMAL_REQUEST with an empty list and REQUEST_ERROR
     * first sets the empty view, which the error view then replaces. MORE_REQUEST with
     * MORE_REQUEST_ERROR adds nothing and puts load-more into its failed state. Codes other than
     * these constants change nothing.
     */
    private fun handleRequestResult(triple: Triple<Int, List<E>, Int>) {
        val result = triple.second
        when (triple.first) {
            NORMAL_REQUEST -> setListData(result)
            MORE_REQUEST -> addListData(result)
            REFRESH_REQUEST -> {
                setListData(result)
                // Only a refresh result stops the swipe spinner, which the user's pull gesture
                // started.
                setRefreshLoading(false)
            }
        }
        when (triple.third) {
            REQUEST_COMPLETE -> loadMoreComplete()
            REQUEST_END -> loadMoreEnd()
            REQUEST_ERROR -> showErrorView()
            MORE_REQUEST_ERROR -> loadMoreFail()
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        baseViewModel.refreshRequest()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore() {
        // If the view model is at page 1 or at -1 (no next page), it keeps its previous request
        // type.
        baseViewModel.loadMoreRequest()
    }

    fun removeHeaderView(view: View) {
        baseAdapter.removeHeaderView(view)
    }

    fun setHeaderView(
        @LayoutRes layoutRes: Int,
        headerWithEmptyEnable: Boolean = false
    ): View {
        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // adds it as a header.
        val headerView = LayoutInflater.from(requireContext()).inflate(layoutRes, binding.recyclerView, false)
        baseAdapter.apply {
            addHeaderView(headerView)
            // With the default false, the header is hidden while the adapter shows its empty view.
            this.headerWithEmptyEnable = headerWithEmptyEnable
        }
        return headerView
    }

    fun setEmptyText(@StringRes resId: Int) {
        emptyView.msg.setText(resId)
    }

    fun setErrorText(errorText: String, btnEnable: Boolean = true) {
        errorView.apply {
            msg.text = errorText
            btnRetry.visibility(btnEnable, false)
        }
    }

    fun setErrorText(@StringRes resId: Int, btnEnable: Boolean = true) {
        errorView.apply {
            msg.setText(resId)
            // Retry reruns requestData, which goes back to page 1 and shows the loading view
            // again.
            btnRetry.widthClick(200L) {
                requestData()
            }
            btnRetry.visibility(btnEnable, false)
        }
    }
}
