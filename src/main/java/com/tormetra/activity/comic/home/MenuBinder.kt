/*
 * Binds the comic home's menu row: four menu buttons and an announcement line, with each text
 * taken from the MenuEntity. Every click is debounced at 200 ms and goes to the listener, except
 * the dismiss button, which only hides the announcement view in place.
 */
package com.tormetra.activity.comic.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tormetra.databinding.HomeMenuViewBinding
import com.tormetra.model.entity.ComicSectionEntity
import extensions.setDebounceClick

/**
 * The comic home's menu row: game, rank, category and VIP buttons over the announcement line.
 */
class MenuBinder(
    private val listener: HomeBinderAdapter.OnClickMenuListener
) : BaseItemBinder<ComicSectionEntity.MenuEntity, MenuBinder.MenuViewHolder>() {

    /**
     * Holds the inflated binding so convert can reach the nested menu and announcement views
     * directly.
     */
    class MenuViewHolder(val binding: HomeMenuViewBinding) : BaseViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(HomeMenuViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun convert(holder: MenuViewHolder, data: ComicSectionEntity.MenuEntity) = with(holder.binding) {
        menuTabGame.menuTitle.setText(data.gameTitle)
        menuTabRank.menuTitle.setText(data.rankTitle)
        menuTabCategory.menuTitle.setText(data.categoryTitle)
        menuTabVip.menuTitle.setText(data.vipTitle)
        viewAnnounce.announceText.setText(data.announceContent)
        /**
         * Click handlers are set again on each bind, so a reused holder reports to this binder's
         * listener.
         */
        menuTabGame.root.setDebounceClick(200L) { listener.onGameClick() }
        menuTabRank.root.setDebounceClick(200L) { listener.onRankClick() }
        menuTabCategory.root.setDebounceClick(200L) { listener.onCategoryClick() }
        menuTabVip.root.setDebounceClick(200L) { listener.onVipClick() }
        viewAnnounce.announceText.setDebounceClick(200L) { listener.onAnnounceClick() }
        /**
         * Hides the announcement without telling the listener; nothing in convert makes it visible
         * again, so it stays hidden when this holder is bound again.
         */
        viewAnnounce.dismissAnnounce.setDebounceClick(200L) { viewAnnounce.root.isVisible = false }
    }
}
