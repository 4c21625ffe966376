/*
 * Shows a fiction list whose view model is built from this fragment's FictionListArgs, and reloads
 * it when an optional FilterViewModel shared with the host publishes a new sort or rank type. The
 * first request, pull-to-refresh and load-more each run the base fragment's step first and then
 * the same viewModel.requestData(). A filter change first stores the new value on the view model
 * and then goes through onRefresh, so the next request uses it.
 */
package com.tormetra.activity.fiction.list

import android.os.Bundle
import android.view.View
import app.fiction.category.list.FictionListArgs
import com.tormetra.activity.category.FilterViewModel
import com.tormetra.activity.fiction.base.BaseFictionListViewModel
import com.tormetra.activity.fiction.base.BasicFictionListFragment
import extensions.fragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The page of FictionListViewModel's list for the FictionListArgs under ARGS_BUNDLE_DATA; a sort or
 * rank picked in [filterViewModel] loads the list again.
 */
class FictionListFragment(private val filterViewModel: FilterViewModel? = null) :
    BasicFictionListFragment<FictionListViewModel>() {

    private val args: FictionListArgs by fragmentArgs(FictionListArgs(0))

    /**
     * Koin creates the view model with the args, so reading viewModel also resolves args first.
     */
    private val viewModel: FictionListViewModel by viewModel { parametersOf(args) }

    override fun getBaseFictionViewModel(): FictionListViewModel = viewModel

    override val baseViewModel: BaseFictionListViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filterViewModel?.sortTypeData?.observe(viewLifecycleOwner) {
            // Null and unchanged values are skipped, since LiveData hands its current value to
            // each new view's observer and would otherwise reload for nothing.
            if (it != null && it != viewModel.sortType) {
                viewModel.sortType = it
                onRefresh()
            }
        }
        filterViewModel?.rankTypeData?.observe(viewLifecycleOwner) {
            if (it != null && it != viewModel.rankType) {
                viewModel.rankType = it
                onRefresh()
            }
        }
    }

    override fun requestData() {
        super.requestData()
        // The super call comes first so the base fragment's own step happens before the fetch.
        viewModel.requestData()
    }

    override fun onRefresh() {
        super.onRefresh()
        viewModel.requestData()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        viewModel.requestData()
    }
}
