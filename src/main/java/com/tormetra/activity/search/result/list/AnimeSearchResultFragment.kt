/*
 * Shows paged anime search results in a grid and keeps them in step with the search word and sort
 * type, which come from two shared view models passed in through the constructor. A change to
 * either one only raises a pending-refresh flag on the result view model. checkRefresh then
 * reloads once data has loaded, the fragment is visible and the view model accepts the search, and
 * it clears the flag afterwards. Refresh, load-more and the initial request all go through the
 * view model's requestData. Dialog, error and phone-binding events from the view model become
 * dialogs here, or navigation to MainActivity.
 */
package com.tormetra.activity.search.result.list

import app.analytics.f
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.RxBus as AppEventBus
import com.tormetra.R
import com.tormetra.activity.animate.base.BaseAnimeListViewModel
import com.tormetra.activity.animate.base.BasicAnimeListFragment
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.search.SearchViewModel
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.utils.EventObserver
import extensions.fragmentArgs
import org.koin.android.ext.android.inject
import search.SearchArgs
import dialogs.AlertDialogBuilder
import dialogs.UpgradeDialogBuilder

class AnimeSearchResultFragment(
    private val filterViewModel: FilterViewModel,
    private val searchViewModel: SearchViewModel,
) : BasicAnimeListFragment<AnimeSearchResultViewModel>() {

    private var dialog: AlertDialog? = null
    /**
     * The keyword from the fragment arguments seeds the view model's search word in onCreate,
     * before any observer is registered in onViewCreated.
     */
    private val args: SearchArgs by fragmentArgs(SearchArgs())
    /**
     * Both base-class view model properties return this one injected instance, so the base list
     * and this fragment work on the same state.
     */
    private val viewModel: AnimeSearchResultViewModel by inject()
    override val baseAnimeViewModel: AnimeSearchResultViewModel
        get() = viewModel
    override val baseViewModel: BaseAnimeListViewModel
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEmptyText(R.string.r_msg_search_view_hint)
        setErrorText(R.string.r_error_msg_action)
        initObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.searchWord = args.keyword
    }

    override fun onResume() {
        super.onResume()
        // Applies a refresh that was marked while the fragment was paused or hidden.
        checkRefresh()
    }

    override fun onRefresh() {
        super.onRefresh()
        getListData()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        getListData()
    }

    override fun requestData() {
        super.requestData()
        getListData()
    }

    override fun setItemDecoration(): RecyclerView.ItemDecoration {
        return GridItemDecoration(10f, 15f, 15f, 15f)
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {
        with(filterViewModel) {
            sortTypeData.observe(viewLifecycleOwner) {
                it ?: return@observe
                // Only a different sort type marks a refresh. Re-delivering the same value keeps a
                // pending refresh.
                viewModel.isNeedRefresh = viewModel.isNeedRefresh || it != viewModel.sortType
                viewModel.sortType = it
                checkRefresh()
            }
        }
        with(searchViewModel) {
            searchWord.observe(viewLifecycleOwner) {
                // Only a changed word raises the flag, but the new word is stored either way. For
                // example, an unchanged word with no pending flag stores the word and leaves the
                // flag false.
                viewModel.isNeedRefresh = viewModel.isNeedRefresh || it != viewModel.searchWord
                viewModel.searchWord = it
                checkRefresh()
            }
        }
        // Only a payload of 1 acts, and only while the fragment is resumed, visible and has loaded
        // data; the error handler does nothing.
        AppEventBus.observe<Int>("LIST_TAB_SELECTED_EVENT").subscribe({
            if (it == 1 && isResumed && isVisible && isDataLoaded) {
                onTabSelectedEvent()
            }
        }, {})
        viewModel.let {
            it.showNormalDialog.observe(viewLifecycleOwner, EventObserver(::showBasicDialog))
            it.upgradeDialog.observe(viewLifecycleOwner, EventObserver(::showUpgradeDialog))
            it.errorMessage.observe(viewLifecycleOwner, EventObserver {
                setErrorText(it, false)
            })
            it.launchBindMobile.observe(viewLifecycleOwner, EventObserver {
                launchBind()
            })
        }
    }

    private fun launchBind() {
        // When hosted by MainActivity, the call goes to it directly.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).launchBindMobile()
        } else {
            // Otherwise an existing MainActivity is brought back to the top by clearing the
            // activities above it without recreating it, and an app bus event is posted after it
            // starts.
            val intent = Intent(requireContext(), MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            AppEventBus.post("LAUNCH_BIND_MOBILE", Unit)
        }
    }

    private fun launchVipPurchase(purchaseArgs: PurchaseArgs) {
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).launchVipPurchase(purchaseArgs)
        } else {
            val intent = Intent(requireContext(), MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            // Carries the purchase arguments on the bus, since this path does not call
            // MainActivity directly.
            AppEventBus.post("SEARCH_LAUNCH_VIP_PURCHASE", purchaseArgs)
        }
    }

    /**
     * If the list is already at the top, the tab event reloads it; otherwise it only scrolls back
     * to the first item.
     */
    private fun onTabSelectedEvent() {
        if (supportDelegate.isSupportVisible) {
            if (binding.recyclerView.computeVerticalScrollOffset() == 0) {
                onRefresh()
            } else {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun getListData() {
        viewModel.requestData()
    }

    /**
     * The flag clears only after a refresh starts, so a check that fails keeps it for the next
     * onResume or observer delivery. For example, if the word changes before data has loaded, the
     * flag stays true, and a later onResume with loaded, visible data refreshes.
     */
    private fun checkRefresh() {
        if (viewModel.isNeedRefresh && isDataLoaded && isSupportVisible && viewModel.checkCanSearch()) {
            onRefresh()
            viewModel.isNeedRefresh = false
        }
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        // Dismissing first means the field holds only the newest dialog.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        val builder = AlertDialogBuilder(requireActivity(), bean.title, bean.message)
        builder.cancelable = false
        bean.negButton?.let { bt ->
            builder.setNegativeButton(bt.name) { bt.event() }
        }
        val posButton = bean.posButton
        builder.setPositiveButton(posButton.name, posButton.buttonColor) { posButton.event() }
        dialog = builder.create()
        // When the fragment is not resumed, the dialog is created and stored but not shown.
        if (isResumed) {
            dialog?.show()
        }
    }

    private fun showUpgradeDialog(bean: VipFunDialogBean) {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        val builder = UpgradeDialogBuilder(this.requireContext(), bean.title, bean.msg)
        builder.cancelable = true
        builder.setUpgradeAction {
            // The purchase source label passed here is the same one used for the left and right
            // button events below.
            val purchaseArgs = PurchaseArgs().apply {
                source = "搜索"
            }
            launchVipPurchase(purchaseArgs)
            AppApplication.f("搜索")
        }
        bean.leftButton?.let { bt ->
            builder.setLeftButton(bt.name) {
                // Button clicks pass the button's event, its extend_fun value and the source label
                // to the view model.
                viewModel.handleEvent(bt.event, bt.extend_fun, "搜索")
            }
        }
        bean.rightButton?.let { brt ->
            builder.setRightButton(brt.name) {
                viewModel.handleEvent(brt.event, brt.extend_fun, "搜索")
            }
        }
        dialog = builder.create()
        if (isResumed) {
            dialog?.show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the tab-selection key from the bus when the view goes away, because initObserver
        // subscribes again for each new view.
        AppEventBus.unregister("LIST_TAB_SELECTED_EVENT")
    }
}
