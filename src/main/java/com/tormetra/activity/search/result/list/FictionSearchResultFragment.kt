/*
 * Shows the fiction results of a search as a grid list, seeding the view model's search word from
 * the fragment arguments in onCreate. Sort-type and search-word changes from the shared view
 * models only set viewModel.isNeedRefresh, and checkRefresh performs the actual refresh once the
 * data is loaded, the fragment is visible and the view model allows searching. onResume calls
 * checkRefresh again so that pending changes are applied. A tab-selected bus event scrolls the
 * list to the top or refreshes it. View-model events open a single tracked dialog or route binding
 * and VIP purchase through MainActivity.
 */
package com.tormetra.activity.search.result.list

import app.analytics.f
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import search.SearchArgs
import com.tormetra.R
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.comic.home.GridItemDecoration
import com.tormetra.activity.fiction.base.BaseFictionListViewModel
import com.tormetra.activity.fiction.base.BasicFictionListFragment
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
import ag.AppUtils
import org.koin.android.ext.android.get

/**
 * 搜索結果列表，搜索內容為小說
 */
class FictionSearchResultFragment(
    private val filterViewModel: FilterViewModel,
    private val searchViewModel: SearchViewModel
) :
        BasicFictionListFragment<FictionSearchResultViewModel>() {

    private val args: SearchArgs by AppUtils.fragmentArgs(this, SearchArgs())
    /**
     * Resolved from Koin on first access, so getBaseFictionViewModel and baseViewModel hand the
     * base class this same instance.
     */
    private val viewModel: FictionSearchResultViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FictionSearchResultViewModel>()
    }

    /**
     * The one dialog this fragment tracks. Both show functions dismiss it if it is showing before
     * replacing it, and onDestroyView dismisses it and clears it.
     */
    private var dialog: AlertDialog? = null

    override fun getBaseFictionViewModel(): FictionSearchResultViewModel = viewModel

    override val baseViewModel: BaseFictionListViewModel
        get() = viewModel

    override fun setItemDecoration(): RecyclerView.ItemDecoration = GridItemDecoration(
            0F,
            0F,
            15F,
            15F
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the view exists, so the first load uses the argument keyword.
        // handleSearchWordChanged then sees an equal LiveData value as no change.
        viewModel.searchWord = args.keyword
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEmptyText(R.string.none_fiction)
        setErrorText(R.string.err_not_connect)
        initObserver()
    }

    /**
     * Initial load, pull-to-refresh and load-more each run the base hook first and then go to the
     * same viewModel.requestData call.
     */
    override fun requestData() {
        super.requestData()
        getListData()
    }

    override fun onRefresh() {
        super.onRefresh()
        getListData()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        getListData()
    }

    override fun onResume() {
        super.onResume()
        // Retries a refresh that was deferred because the fragment was not visible or not yet
        // loaded when the sort or word changed.
        checkRefresh()
    }

    private fun getListData() {
        viewModel.requestData()
    }

    @SuppressLint("CheckResult")
    private fun initObserver() {
        filterViewModel.sortTypeData.observe(viewLifecycleOwner, ::handleSortTypeChanged)
        searchViewModel.searchWord.observe(viewLifecycleOwner, ::handleSearchWordChanged)
        // The returned subscription is not kept and not tied to viewLifecycleOwner. It is ended by
        // EventBus.remove in onDestroyView, and stream errors are swallowed.
        EventBus.toObservable<Int>("LIST_TAB_SELECTED_EVENT").subscribe(
                { integer -> handleTabSelected(integer) },
                { throwable -> handleIgnoredError(throwable) })
        viewModel.showNormalDialog.observe(viewLifecycleOwner, EventObserver {
            showBasicDialog(it)
        })
        viewModel.upgradeDialog.observe(viewLifecycleOwner, EventObserver {
            showUpgradeDialog(it)
        })
        viewModel.errorMessage.observe(viewLifecycleOwner, EventObserver {
            setErrorText(it, false)
        })
        viewModel.launchBindMobile.observe(viewLifecycleOwner, EventObserver {
            launchBind()
        })
    }

    private fun handleSortTypeChanged(sortType: SortType?) {
        sortType ?: return
        // Compare before assigning; the new sort type is stored even when unchanged, and
        // a pending needRefresh is kept until a refresh runs.
        viewModel.isNeedRefresh = viewModel.isNeedRefresh || sortType != viewModel.sortType
        viewModel.sortType = sortType
        checkRefresh()
    }

    private fun handleSearchWordChanged(wordWrap: String) {
        // Example: with searchWord "a" and no pending refresh, a new word "b" sets isNeedRefresh
        // to true, stores "b", and refreshes only if checkRefresh's conditions hold.
        viewModel.isNeedRefresh = viewModel.isNeedRefresh || wordWrap != viewModel.searchWord
        viewModel.searchWord = wordWrap
        checkRefresh()
    }

    private fun handleTabSelected(index: Int) {
        // Any other index is ignored, as is index 2 while the fragment is paused, hidden or has
        // not loaded data yet.
        if (index == 2 && isResumed && isVisible && isDataLoaded) {
            onTabSelectedEvent()
        }
    }

    private fun handleIgnoredError(throwable: Throwable) {}

    private fun checkRefresh() {
        // The flag is cleared only after a refresh actually runs. If any condition fails, it stays
        // set, so the next onResume or change tries again.
        if (viewModel.isNeedRefresh && isDataLoaded && isSupportVisible && viewModel.checkCanSearch()) {
            onRefresh()
            viewModel.isNeedRefresh = false
        }
    }

    private fun launchBind() {
        // Inside MainActivity the bind flow is called directly. Otherwise MainActivity is brought
        // forward with CLEAR_TOP and SINGLE_TOP, and a bus event is posted for it to start
        // binding.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).launchBindMobile()
        } else {
            val intent = Intent(requireContext(), MainActivity::class.java)
            intent.flags =
                    (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            EventBus.post("LAUNCH_BIND_MOBILE", Unit)
        }
    }

    private fun launchVipPurchase(purchaseArgs: PurchaseArgs) {
        // Same routing as launchBind, but the purchase arguments travel with the bus event when
        // MainActivity is not the host.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).launchVipPurchase(purchaseArgs)
        } else {
            val intent = Intent(requireContext(), MainActivity::class.java)
            intent.flags =
                    (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intent)
            EventBus.post(
                    "SEARCH_LAUNCH_VIP_PURCHASE",
                    purchaseArgs
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.dismiss()
        dialog = null
        // Removing the subject by key ends the tab-selected subscription made in initObserver.
        EventBus.remove("LIST_TAB_SELECTED_EVENT")
    }

    private fun onTabSelectedEvent() {
        if (supportDelegate.isSupportVisible) {
            //列表已在頂部時直接刷新，否則捲回頂部
            if (binding.recyclerView.computeVerticalScrollOffset() == 0) {
                onRefresh()
            } else {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }


    /**
     * 展示升級的 Dialog
     */
    private fun showUpgradeDialog(vipFunDialogBean: VipFunDialogBean) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        val title = vipFunDialogBean.title
        val message = vipFunDialogBean.msg
        val builder = UpgradeDialogBuilder(requireContext(), title, message)
        builder.showUpgradeButton = true
        // The upgrade button opens VIP purchase with the search source label. It then passes the
        // same label to AppApplication.f.
        builder.setUpgradeAction {
            val purchaseArgs = PurchaseArgs()
            purchaseArgs.source = "搜索"
            launchVipPurchase(purchaseArgs)
            AppApplication.f("搜索")
        }
        // The side buttons are optional and are added only when the bean supplies them. Each
        // forwards its event and extend_fun to viewModel.handleEvent with the search label.
        vipFunDialogBean.leftButton?.let {
            builder.setLeftButton(it.name) {
                viewModel.handleEvent(it.event, it.extend_fun, "搜索")
            }
        }
        vipFunDialogBean.rightButton?.let {
            builder.setRightButton(it.name) {
                viewModel.handleEvent(it.event, it.extend_fun, "搜索")
            }
        }
        dialog = builder.create()
        // When the fragment is not resumed, the dialog is still created and stored but never
        // shown. It is dismissed and cleared later in onDestroyView.
        if (isResumed) dialog?.show()
    }

    private fun showBasicDialog(baseDialogBean: BaseDialogBean) {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        val title = baseDialogBean.title
        val message = baseDialogBean.message
        val builder = AlertDialogBuilder(requireActivity(), title, message)
        // Not cancelable, so the dialog closes only through one of its buttons.
        builder.cancelable = false
        baseDialogBean.negButton?.let { dialogDef ->
            builder.setNegativeButton(dialogDef.name) {
                dialogDef.event.invoke()
            }
        }
        // The positive button is always added, while the negative one is added only when negButton
        // is non-null.
        val dialogDef = baseDialogBean.posButton
        builder.setPositiveButton(dialogDef.name, dialogDef.buttonColor) {
            dialogDef.event.invoke()
        }
        dialog = builder.create()
        if (isResumed) dialog?.show()
    }
}
