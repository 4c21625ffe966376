/*
 * Builds the home feed list by registering one binder per section entity class: banner, menu,
 * section-more and rank. The banner binder lives in a field so that setBannerLoop controls the
 * same instance that renders the banner. The three nested listener interfaces are the callbacks
 * that the binders invoke on clicks.
 */
package com.tormetra.activity.fiction.home

import ads.AdModel
import com.chad.library.adapter.base.BaseBinderAdapter
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.entity.FictionSectionEntity.BannerEntity
import com.tormetra.model.entity.FictionSectionEntity.MenuEntity
import com.tormetra.model.entity.FictionSectionEntity.SectionMoreEntity
import com.tormetra.model.entity.FictionSectionEntity.SectionRankEntity
import com.tormetra.model.type.FictionSectionType

class HomeBinderAdapter(
    onClickBannerListener: OnBannerClickListener,
    onClickMenuListener: OnMenuClickListener,
    onClickSectionListener: OnSectionClickListener,
    adModel: AdModel
) : BaseBinderAdapter() {

    /**
     * Kept as a field rather than created inline, so setBannerLoop reaches the registered binder;
     * init forces the lazy value at construction.
     */
    private val bannerBinder by lazy {
        BannerBinder(onClickBannerListener, adModel)
    }

    init {
        addItemBinder(BannerEntity::class.java, bannerBinder)
        addItemBinder(MenuEntity::class.java, MenuBinder(onClickMenuListener))
        addItemBinder(SectionMoreEntity::class.java, SectionMoreBinder(adModel, onClickSectionListener))
        addItemBinder(SectionRankEntity::class.java, SectionRankBinder(onClickSectionListener))
    }

    /**
     * true starts the loop, which does nothing if one is already running; false cancels it, and
     * nothing happens if no loop was ever started.
     */
    fun setBannerLoop(start: Boolean) {
        when {
            start -> bannerBinder.startLoop()
            else -> bannerBinder.loopJob?.cancel()
        }
    }

    interface OnBannerClickListener {
        fun onAdClick()
        /**
         * position is one-based, as sent by BannerItemAdapter.
         */
        fun onBannerItemClick(item: BannerEntity.BannerItemEntity, position: Int)
    }

    interface OnSectionClickListener {
        /**
         * SectionMoreBinder passes the section's item count as position, for example 6 for a
         * section holding six entries.
         */
        fun onSectionMoreClick(sectionType: FictionSectionType, position: Int)
        fun onFictionClick(bean: FictionBean)
        fun onCategoryItemClick(category: CategoryItemEntity)
    }

    interface OnMenuClickListener {
        fun onGameClick()
        fun onCategoryClick()
        fun onAnnounceClick()
        fun onRankClick()
        fun onVipClick()
    }
}
