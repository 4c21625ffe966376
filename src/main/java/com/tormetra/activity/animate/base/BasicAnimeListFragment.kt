/*
 * Base grid fragment for anime lists that connects the adapter, a two-column layout, per-entry
 * span sizes and click handling to a BaseAnimeListViewModel subclass. Tapping a row opens a
 * VideoFragment through the container that holds this list. Tapping the like icon sends the
 * request to the view model, flips the flag locally right away and redraws the row. If the view
 * model later posts the entity on updateLike, the observer registered in onViewCreated finds its
 * position and redraws it again with the restored flag.
 */
package com.tormetra.activity.animate.base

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
import com.tormetra.activity.animate.AnimateAdapter
import com.tormetra.activity.animate.home.AnimeHomeListFragment
import com.tormetra.activity.animate.list.NewListFragment
import com.tormetra.activity.animate.list.RankListFragment
import com.tormetra.activity.animate.list.SearchTagListFragment
import com.tormetra.activity.animate.list.ThemeListFragment
import com.tormetra.activity.animate.video.VideoArgs
import com.tormetra.activity.animate.video.VideoFragment
import com.tormetra.activity.base.BaseListFragment
import com.tormetra.activity.category.CategoryContentFragment
import com.tormetra.activity.fragmentation.support.SupportFragment
import com.tormetra.activity.fragmentation.support.SwipeBackFragment
import com.tormetra.activity.search.result.SearchResultFragment
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.entity.AnimateEntity
import com.tormetra.model.type.HostType
import com.tormetra.utils.EventObserver
import host.HostModel
import org.koin.android.ext.android.inject

abstract class BasicAnimeListFragment<viewModel : BaseAnimeListViewModel> :
    BaseListFragment<AnimateEntity, BaseAnimeListViewModel>() {

    val hostModel: HostModel by inject()

    /**
     * Subclasses supply their concrete view model here, and its updateLike stream is observed once
     * the view exists.
     */
    abstract val baseAnimeViewModel: viewModel

    private fun initObserver() {
        // The observer is tied to viewLifecycleOwner, so each recreated view gets a new observer
        // and the old one is dropped with the old view.
        baseAnimeViewModel.updateLike.observe(viewLifecycleOwner, EventObserver { updateItemLike(it) })
    }

    private fun updateItemLike(entity: AnimateEntity) {
        // The view model changes this same entity object, so after the notify the row rebinds with
        // the entity's current isFavorite value.
        val position = baseAdapter.getItemPosition(entity)
        baseAdapter.notifyItemChanged(position)
    }

    /**
     * Home and search result lists sit one level deeper, so their grandparent starts the page.
     * Category, new, rank, theme and tag lists start it from their direct parent. Any other parent
     * opens nothing.
     */
    private fun launchAnimeIntroFragment(bean: AnimateBean) {
        val data = VideoArgs()
            .apply {
                this.animateBean = bean
            }
        val fragment = VideoFragment()
            .apply {
                arguments = Bundle()
                    .apply {
                        putSerializable("ARGS_BUNDLE_DATA", data)
                    }
            }
        // The video page is started from the container that hosts this list
        when (parentFragment) {
            is AnimeHomeListFragment -> {
                (parentFragment?.parentFragment as SupportFragment).start(fragment)
            }

            is SearchResultFragment -> {
                (parentFragment?.parentFragment as SupportFragment).start(fragment)
            }

            is CategoryContentFragment -> {
                (parentFragment as SupportFragment).start(fragment)
            }

            is NewListFragment, is RankListFragment, is ThemeListFragment, is SearchTagListFragment -> {
                (parentFragment as SwipeBackFragment).start(fragment)
            }
        }
    }

    /**
     * The view model is called before the flag flips, so it sees the old value. The flip and
     * redraw then show the change at once, and a failed request restores it later through the
     * observer.
     */
    private fun onClickLike(entity: AnimateEntity) {
        baseAnimeViewModel.updateLike(entity)
        entity.bean.isFavorite = !entity.bean.isFavorite
        updateItemLike(entity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner is first available at this point, and initObserver needs it.
        initObserver()
    }

    override fun setAdapter(): BaseQuickAdapter<AnimateEntity, BaseViewHolder> {
        // Rows load their images using the host returned for HostType.IMAGE.
        return AnimateAdapter(hostModel.getHost(HostType.IMAGE))
    }

    override fun setLayoutManager(): RecyclerView.LayoutManager {
        // With setSpanSizeLookup, an entry whose itemSpanSize is 2 fills a whole row and one whose
        // itemSpanSize is 1 fills half a row.
        return GridLayoutManager(requireContext(), 2)
    }

    override fun setItemClickListener(): OnItemClickListener = OnItemClickListener { adapter, _, position ->
        val entity = adapter.getItem(position) as AnimateEntity

        launchAnimeIntroFragment(entity.bean)
    }

    override fun setItemChildClickListener(): OnItemChildClickListener =
        OnItemChildClickListener { adapter, view, position ->
            val entity = adapter.getItem(position) as AnimateEntity
            when (view.id) {
                // Only the like icon is handled, which matches the single id registered in
                // setChildClickViewIds.
                R.id.ivLike -> onClickLike(entity)
            }
        }

    /**
     * Whatever ids are passed in, only the like icon is registered for child clicks.
     */
    override fun setChildClickViewIds(vararg viewIds: Int) =
        intArrayOf(R.id.ivLike)

    /**
     * The position indexes baseAdapter.data directly, so each entry sets its own width through
     * itemSpanSize.
     */
    override fun setSpanSizeLookup(): GridSpanSizeLookup = GridSpanSizeLookup { _, _, position ->
        baseAdapter.data[position].itemSpanSize
    }
}
