/*
 * Builds the home tab's multi-type list adapter by mapping each ComicSectionEntity subclass to the
 * binder that renders it. The banner binder is always registered. The menu binder is registered
 * only when a menu listener is passed, and the three section binders only when a section listener
 * is passed; those three share that one listener. The banner binder is kept as a field so the host
 * can later start or stop its auto-scroll through setBannerLoop.
 */
package com.tormetra.activity.comic.home

import ads.AdModel
import com.chad.library.adapter.base.BaseBinderAdapter
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicSectionEntity
import com.tormetra.model.type.ComicSectionType

/**
 * 首页標籤的內容 Adapter
 */
class HomeBinderAdapter(
    onClickBannerListener: OnClickBannerListener,
    onClickContinueButton: () -> Unit,
    continueButtonVisible: Boolean = true,
    onClickMenuListener: OnClickMenuListener? = null,
    onClickSectionListener: OnClickSectionListener? = null,
    adModel: AdModel
) : BaseBinderAdapter() {

    /**
     * Although lazy, it is touched by the init block right away, so it is built during
     * construction, and setBannerLoop works on the same instance the adapter renders with.
     */
    private val bannerBinder: BannerBinder by lazy {
        BannerBinder(
            onClickBannerListener,
            onClickContinueButton,
            continueButtonVisible,
            adModel
        )
    }

    init {
        addItemBinder(ComicSectionEntity.BannerEntity::class.java, bannerBinder)

        // Without a menu listener, MenuEntity has no binder registered in this adapter.
        onClickMenuListener?.let {
            addItemBinder(ComicSectionEntity.MenuEntity::class.java, MenuBinder(it))
        }

        // One section listener feeds the more, rank and scroll layouts, so a click from any of
        // them lands in the same callbacks; only the "more" binder also gets the ad model.
        onClickSectionListener?.let {
            addItemBinder(
                ComicSectionEntity.SectionMoreEntity::class.java,
                SectionMoreBinder(it, adModel)
            )
            addItemBinder(
                ComicSectionEntity.SectionRankEntity::class.java,
                SectionRankBinder(it)
            )
            addItemBinder(
                ComicSectionEntity.SectionScrollEntity::class.java,
                SectionScrollBinder(it)
            )
        }
    }

    /**
     * Passing false cancels the banner's current loop job, if one exists; passing true asks the
     * banner binder to start looping.
     */
    fun setBannerLoop(loop: Boolean) {
        if (loop.not()) {
            bannerBinder.loopJob?.cancel()
        } else {
            bannerBinder.startLoop()
        }
    }

    interface OnClickMenuListener {

        fun onGameClick()

        fun onCategoryClick()

        fun onAnnounceClick()

        fun onRankClick()

        fun onVipClick()
    }

    interface OnClickBannerListener {

        fun onBannerClick(bannerItem: ComicSectionEntity.BannerEntity.BannerItemEntity, position: Int)
    }

    interface OnClickSectionListener {

        fun onMoreClick(sectionType: ComicSectionType, position: Int)

        fun onComicClick(comicBean: ComicBean)

        fun onCategoryItemClick(item: CategoryItemEntity)
    }
}
