/*
 * Base fragment for comic grids: lays items out by their own span, opens a comic's intro on tap,
 * and toggles likes from the cover icon, redrawing the cell before the view model's request
 * finishes.
 */
package com.tormetra.activity.comic.base

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.R
import com.tormetra.activity.base.BaseListFragment
import com.tormetra.activity.category.CategoryContentFragment
import com.tormetra.activity.comic.ComicAdapter
import com.tormetra.activity.comic.home.ComicHomeListFragment
import com.tormetra.activity.comic.intro.IntroArgs
import com.tormetra.activity.comic.intro.IntroFragment
import com.tormetra.activity.comic.list.NewListFragment
import com.tormetra.activity.comic.list.RankListFragment
import com.tormetra.activity.comic.list.SearchAuthorListFragment
import com.tormetra.activity.comic.list.SearchTagListFragment
import com.tormetra.activity.comic.list.ThemeListFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.search.result.SearchResultFragment
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicEntity
import com.tormetra.utils.EventObserver

abstract class BasicComicListFragment<viewModel : BaseComicListViewModel> : BaseListFragment<ComicEntity, BaseComicListViewModel>() {

    /**
     * Subclasses supply the concrete view model; its updateLike feed is observed once the view
     * exists.
     */
    abstract val baseComicViewModel: viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view and viewLifecycleOwner are ready before observing.
        initObserver()
    }

    override fun setAdapter(): BaseQuickAdapter<ComicEntity, BaseViewHolder> = ComicAdapter()

    override fun setLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)

    override fun setSpanSizeLookup(): GridSpanSizeLookup = object : GridSpanSizeLookup {
        // Span per item comes from the entity, so in this three-column grid an itemSpanSize of 3
        // fills a row and 1 takes a third.
        override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, pos: Int): Int =
                (baseAdapter.data[pos] as ComicEntity).itemSpanSize
    }

    override fun setItemClickListener(): OnItemClickListener = OnItemClickListener { adapter, _, position ->
        launchComicIntroFragment((adapter.getItem(position) as ComicEntity).bean)
    }

    /**
     * Ignores the passed ids and registers only the like icon for child clicks.
     */
    override fun setChildClickViewIds(vararg viewIds: Int): IntArray = intArrayOf(R.id.ivImageCover_Like)

    override fun setItemChildClickListener(): OnItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
        val entity = adapter.getItem(position) as ComicEntity
        when (view.id) {
            R.id.ivImageCover_Like -> onClickLike(entity)
        }
    }

    private fun initObserver() {
        // Tied to viewLifecycleOwner so the observation stops when the view is destroyed and is
        // re-created on the next onViewCreated.
        baseComicViewModel.updateLike.observe(viewLifecycleOwner, EventObserver { updateItemLike(it) })
    }

    private fun onClickLike(entity: ComicEntity) {
        // Must come before the flip: the view model picks add or remove from the pre-click
        // isFavorite.
        baseComicViewModel.updateLike(entity)
        with(entity.bean) {
            isFavorite = !isFavorite
        }
        // Redraws optimistically; a failed request later restores the flag and triggers another
        // redraw through the observer.
        updateItemLike(entity)
    }

    private fun updateItemLike(entity: ComicEntity) {
        // Looks up the entity's current adapter position and rebinds only that cell.
        baseAdapter.getItemPosition(entity).let { baseAdapter.notifyItemChanged(it) }
    }

    open fun launchComicIntroFragment(bean: ComicBean) {
        // IntroArgs carrying the comic is stored as a Serializable under ARGS_BUNDLE_DATA for
        // IntroFragment to read.
        val intent = IntroFragment().apply {
            arguments = Bundle().apply {
                val args = IntroArgs().apply { comic = bean }
                putSerializable("ARGS_BUNDLE_DATA", args)
            }
        }
        // Starts the intro through the ancestor that owns navigation: the parent for most list
        // hosts, the grandparent under ComicHomeListFragment and SearchResultFragment; any other
        // parent starts nothing.
        when (parentFragment) {
            is ComicHomeListFragment -> (parentFragment?.parentFragment as SupportFragment).start(intent)
            is NewListFragment -> (parentFragment as SwipeBackFragment).start(intent)
            is RankListFragment -> (parentFragment as SwipeBackFragment).start(intent)
            is ThemeListFragment -> (parentFragment as SwipeBackFragment).start(intent)
            is CategoryContentFragment -> (parentFragment as SupportFragment).start(intent)
            is SearchResultFragment -> (parentFragment?.parentFragment as SupportFragment).start(intent)
            is SearchAuthorListFragment -> (parentFragment as SwipeBackFragment).start(intent)
            is SearchTagListFragment -> (parentFragment as SwipeBackFragment).start(intent)
        }
    }

}
