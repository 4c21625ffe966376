/*
 * Binds the anime home's menu row from a MenuEntity through view binding. Each of the four menu
 * tabs and the announcement line gets its text from the entity and hands its tap to the shared
 * listener, so the binder keeps no state of its own.
 */
package com.tormetra.activity.animate.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.tormetra.databinding.HomeMenuViewBinding
import com.tormetra.model.entity.AnimeSectionEntity

/**
 * The anime home's menu row: category, game, rank and VIP entries over the group line, each
 * handing its tap to the menu listener.
 */
class MenuItemBinder(private val listener: HomeBinderAdapter.OnMenuClickListener) :
    QuickViewBindingItemBinder<AnimeSectionEntity.MenuEntity, HomeMenuViewBinding>() {

    /**
     * The binding is inflated without attaching to parent, because the RecyclerView attaches item
     * views itself.
     */
    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        HomeMenuViewBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<HomeMenuViewBinding>, data: AnimeSectionEntity.MenuEntity) {
        holder.viewBinding.run {
            menuTabCategory.menuTitle.setText(data.categoryTitle)
            menuTabGame.menuTitle.setText(data.gameTitle)
            menuTabRank.menuTitle.setText(data.rankTitle)
            menuTabVip.menuTitle.setText(data.vipTitle)
            viewAnnounce.announceText.setText(data.announceContent)
            // The listeners are set again on every bind, and each one replaces the view's previous
            // listener, so a recycled row never fires twice.
            menuTabCategory.root.setOnClickListener { listener.onCategoryClick() }
            menuTabGame.root.setOnClickListener { listener.onGameClick() }
            menuTabRank.root.setOnClickListener { listener.onRankClick() }
            menuTabVip.root.setOnClickListener { listener.onVipClick() }
            viewAnnounce.root.setOnClickListener { listener.onAnnounceClick() }
        }
    }
}
