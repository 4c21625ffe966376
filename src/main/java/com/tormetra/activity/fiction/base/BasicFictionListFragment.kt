/*
 * Shows fiction items in a two-column grid, opens the reader when an item is tapped, and toggles
 * favorites from each item's like view. A like tap hands the item to the subclass's view model,
 * flips the flag locally and redraws the row at once. If the view model later posts the item back
 * after a failed request, the observer redraws the row again with the restored flag.
 */
package com.tormetra.activity.fiction.base

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import args.ReadBookArgs

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.base.BaseListFragment
import com.tormetra.activity.fiction.FictionAdapter
import com.tormetra.activity.fiction.reader.book.FictionReaderActivity
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.entity.FictionEntity
import com.tormetra.utils.EventObserver

abstract class BasicFictionListFragment<viewModel : BaseFictionListViewModel> :
    BaseListFragment<FictionEntity, BaseFictionListViewModel>() {

    /**
     * Subclasses supply the view model that handles like requests and posts rollbacks.
     */
    abstract fun getBaseFictionViewModel(): viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so rollback redraws only arrive while the
        // view exists.
        initObserver()
    }

    private fun initObserver() {
        getBaseFictionViewModel().updateLike.observe(viewLifecycleOwner, EventObserver { entity ->
            updateItemLike(entity)
        })
    }

    override fun setAdapter(): BaseQuickAdapter<FictionEntity, BaseViewHolder> {
        return FictionAdapter()
    }

    private fun onClickLike(entity: FictionEntity) {
        // The view model must be called before the flip below, because it reads the current flag
        // to choose between add and remove.
        getBaseFictionViewModel().updateLike(entity)
        entity.bean.let { bean ->
            bean.isFavorite = !bean.isFavorite
        }
        updateItemLike(entity)
    }

    private fun updateItemLike(entity: FictionEntity) {
        baseAdapter.run {
            // The row is found by looking up the entity in the adapter's data, so only that cell
            // is rebound.
            notifyItemChanged(getItemPosition(entity))
        }
    }

    override fun setItemClickListener(): OnItemClickListener =
        OnItemClickListener { adapter, view, position ->
            launchFictionReader((
                    adapter.getItem(position) as FictionEntity).bean
            )
        }

    override fun setItemChildClickListener(): OnItemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FictionEntity
            // Only the like view is handled; any other child id does nothing.
            when (view.id) {
                R.id.like -> {
                    onClickLike(item)
                }
            }
        }

    override fun setChildClickViewIds(vararg viewIds: Int): IntArray {
        // The incoming viewIds are not used; the like view is the only child view registered for
        // child clicks.
        return intArrayOf(R.id.like)
    }

    fun launchFictionReader(bean: FictionBean) {
        val intent = Intent(context, FictionReaderActivity::class.java)
        val args = ReadBookArgs().apply {
            this.fiction = bean
        }
        // The reader receives the tapped bean inside ReadBookArgs under this key.
        intent.putExtra("ARGS_BUNDLE_DATA", args)
        startActivity(intent)
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        // The grid has two columns, which the span lookup below works against.
        return GridLayoutManager(requireContext(), 2)
    }

    override fun setSpanSizeLookup(): GridSpanSizeLookup? {
        // Each entity sets its own width. With two columns, an itemSpanSize of 2 fills the whole
        // row and 1 takes half of it.
        return GridSpanSizeLookup { _, _, position ->
            (baseAdapter.data[position] as FictionEntity).itemSpanSize
        }
    }
}
