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

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        HomeMenuViewBinding.inflate(layoutInflater, parent, false)

    override fun convert(holder: BinderVBHolder<HomeMenuViewBinding>, data: AnimeSectionEntity.MenuEntity) {
        holder.viewBinding.run {
            menuTabCategory.menuTitle.setText(data.newTitle)
            menuTabGame.menuTitle.setText(data.rankTitle)
            menuTabRank.menuTitle.setText(data.categoryTitle)
            menuTabVip.menuTitle.setText(data.vipTitle)
            viewAnnounce.announceText.setText(data.announceContent)
            menuTabCategory.root.setOnClickListener { listener.onNewClick() }
            menuTabGame.root.setOnClickListener { listener.onRankClick() }
            menuTabRank.root.setOnClickListener { listener.onFavoriteClick() }
            menuTabVip.root.setOnClickListener { listener.onHistoryClick() }
            viewAnnounce.root.setOnClickListener { listener.onScheduleClick() }
        }
    }
}
