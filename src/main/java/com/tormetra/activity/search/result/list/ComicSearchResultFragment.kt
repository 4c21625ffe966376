/*
 * Shows the comics found for a search word and sort order, and reloads the list when either one
 * changes. The search word comes from SearchViewModel and the sort type from FilterViewModel. Each
 * change that differs from the stored value marks the list ViewModel as needing a refresh, and
 * checkRefresh only reloads once data has loaded, the fragment is visible and the ViewModel allows
 * a search. onResume runs the same check, so a change made while the screen was hidden is applied
 * on return. Events from the ViewModel open dialogs, set error text or hand off to MainActivity,
 * and a bus event for tab position 0 scrolls the list to the top or refreshes it.
 */
package com.tormetra.activity.search.result.list

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.analytics.f
import androidx.recyclerview.widget.RecyclerView
import search.SearchArgs
import com.tormetra.R
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.comic.base.BaseComicListViewModel
import com.tormetra.activity.comic.base.BasicComicListFragment
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.info.purchase.PurchaseArgs
import com.tormetra.activity.main.MainActivity
import com.tormetra.activity.search.SearchViewModel
import com.tormetra.app.AppApplication
import com.tormetra.model.bean.BaseDialogBean
import com.tormetra.model.bean.VipFunDialogBean
import com.tormetra.model.type.SortType
import com.tormetra.utils.EventObserver
import dialogs.AlertDialogBuilder
import dialogs.UpgradeDialogBuilder
import app.eventbus.RxBus as EventBus
import extensions.fragmentArgs
import org.koin.android.ext.android.inject

class ComicSearchResultFragment(
    private val filterViewModel: FilterViewModel,
    private val searchViewModel: SearchViewModel
) : BasicComicListFragment<ComicSearchResultViewModel>() {

    /**
     * Supplies the starting keyword, which onCreate copies into the ViewModel.
     */
    private val args: SearchArgs by fragmentArgs(SearchArgs())
    private val viewModel: ComicSearchResultViewModel by inject()

    /**
     * Holds at most one dialog at a time; showing a new one dismisses the one already on screen.
     */
    private var dialog: AlertDialog? = null

    private fun checkRefresh() {
        // The flag is cleared only after a refresh runs. If any condition fails, it stays set, so
        // a later resume or change can retry.
        if (viewModel.isNeedRefresh && isDataLoaded && isSupportVisible && viewModel.checkCanSearch()) {
            onRefresh()
            viewModel.isNeedRefresh = false
        }
    }

    private fun onSearchWordChanged(s: String) {
        // Compares before assigning, so the same word marks nothing, but checkRefresh still runs
        // and can fire a refresh that is already pending.
        if (s != viewModel.searchWord) viewModel.isNeedRefresh = true
        viewModel.searchWord = s
        checkRefresh()
    }

    private fun onSortTypeChanged(type: SortType?) {
        // A null sort type is ignored and leaves the stored sort unchanged.
        type ?: return
        if (type != viewModel.sortType) viewModel.isNeedRefresh = true
        viewModel.sortType = type
        checkRefresh()
    }

    private fun onTabPositionChanged(integer: Int?) {
        // Reacts only to position 0, and only while the fragment is resumed and visible and its
        // data has loaded.
        if (integer == 0
            && isResumed
            && isVisible
            && isDataLoaded
        ) {
            onTabSelectedEvent()
        }
    }

    /**
     * Used as the error handler of the bus subscription; it does nothing with the error.
     */
    private fun ignoreError(e: Throwable) {}

    private fun getListData() {
        viewModel.requestData()
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {
        filterViewModel.sortTypeData.observe(viewLifecycleOwner, ::onSortTypeChanged)

        searchViewModel.searchWord.observe(viewLifecycleOwner, ::onSearchWordChanged)

        // This bus subscription is not tied to viewLifecycleOwner; onDestroyView removes the
        // channel by its key instead.
        EventBus.observe<Int>("LIST_TAB_SELECTED_EVENT")
            .subscribe(::onTabPositionChanged, ::ignoreError)

        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver { showBasicDialog(it) })

        viewModel.upgradeDialog.observe(viewLifecycleOwner, EventObserver { showUpgradeDialog(it) })

        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver { setErrorText(it, false) })

        viewModel.launchBindMobile.observe(viewLifecycleOwner, EventObserver { launchBind() })
    }

    private fun launchBind() {
        // Inside MainActivity the bind screen opens directly. Otherwise MainActivity is brought
        // forward, clearing the activities above it, and LAUNCH_BIND_MOBILE is posted after the
        // start.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).launchBindMobile()
        } else {
            Intent(requireContext(), MainActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }.run {
                startActivity(this)
            }

            EventBus.post("LAUNCH_BIND_MOBILE", Unit)
        }
    }

    private fun launchVipPurchase(args: PurchaseArgs) {
        // Follows the same pattern as launchBind, with the purchase args carried in the posted
        // event.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).launchVipPurchase(args)
        } else {
            Intent(requireContext(), MainActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }.run {
                startActivity(this)
            }

            EventBus.post("SEARCH_LAUNCH_VIP_PURCHASE", args)
        }
    }

    private fun onTabSelectedEvent() {
        if (supportDelegate.isSupportVisible) {
            // An offset of 0 means the list is already at the top, so the tap refreshes it;
            // otherwise the first tap only scrolls up.
            if (binding.recyclerView.computeVerticalScrollOffset() == 0) {
                onRefresh()
            } else
                binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun showBasicDialog(bean: BaseDialogBean) {
        if (dialog?.isShowing == true) dialog?.dismiss()

        dialog = AlertDialogBuilder(requireActivity(), bean.title, bean.message).apply {
            // Not cancelable, so the user can only close it with one of its buttons.
            cancelable = false

            bean.negButton?.let {
                negativeButton(it.name) { it.event() }
            }

            positiveButton(
                text = bean.posButton.name,
                color = bean.posButton.buttonColor
            ) {
                bean.posButton.event()
            }
        }.create()

        // The dialog is always created but shown only when resumed; otherwise it is stored without
        // being shown.
        if (isResumed) dialog?.show()
    }

    private fun showUpgradeDialog(bean: VipFunDialogBean) {
        if (dialog?.isShowing == true) dialog?.dismiss()

        dialog = UpgradeDialogBuilder(requireContext(), bean.title, bean.msg).apply {
            // Unlike the basic dialog, this one can be dismissed without pressing a button.
            cancelable = true
            setUpgradeAction {
                PurchaseArgs().apply {
                    source = "\u641c\u7d22"
                    launchVipPurchase(this)
                }

                AppApplication.f("\u641c\u7d22")
            }
            bean.leftButton?.let { button ->
                leftButton(text = button.name) {
                    // Both side buttons pass their event, extend_fun and the same source string to
                    // handleEvent.
                    viewModel.handleEvent(button.event, button.extend_fun, "\u641c\u7d22")
                }
            }
            bean.rightButton?.let { button ->
                rightButton(text = button.name) {
                    viewModel.handleEvent(button.event, button.extend_fun, "\u641c\u7d22")
                }
            }
        }.create()

        if (isResumed) dialog?.show()
    }

    override val baseComicViewModel: ComicSearchResultViewModel get() = viewModel

    override val baseViewModel: BaseComicListViewModel get() = viewModel

    override fun setItemDecoration(): RecyclerView.ItemDecoration =
        GridItemDecoration(10F, 15F, 15F, 15F)

    override fun onRefresh() {
        // Lets the base class update its own state first, then asks the ViewModel for data;
        // onLoadMore and requestData follow the same order.
        super.onRefresh()
        getListData()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        getListData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEmptyText(R.string.search_empty)
        setErrorText(R.string.request_error)
        initObserver()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the observers attach in onViewCreated, so a first search word equal to the
        // keyword does not mark a refresh.
        viewModel.searchWord = args.keyword
    }

    override fun onResume() {
        super.onResume()
        // Applies any refresh that was marked while the fragment could not reload.
        checkRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the LIST_TAB_SELECTED_EVENT channel subscribed in initObserver, since that
        // subscription is not bound to the view lifecycle.
        EventBus.remove("LIST_TAB_SELECTED_EVENT")
    }

    override fun requestData() {
        super.requestData()
        getListData()
    }
}
