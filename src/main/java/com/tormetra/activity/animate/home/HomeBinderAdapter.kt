/*
 * Builds the multi-type home list by registering one item binder per section entity class. The
 * banner binder is always registered. The menu binder is registered only when a menu listener is
 * given, and the more, rank and scroll section binders only when a section listener is given.
 * setBannerLoop starts or stops auto-scrolling through the same banner binder instance that
 * renders the banner.
 */
package com.tormetra.activity.animate.home

import ads.AdModel
import com.chad.library.adapter.base.BaseBinderAdapter
import com.tormetra.activity.category.CategoryItemEntity
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.bean.HostBean
import com.tormetra.model.entity.AnimeSectionEntity
import com.tormetra.model.type.AnimeSectionType

class HomeBinderAdapter(
    hostBean: HostBean,
    onClickBannerListener: OnBannerClickListener,
    continueButtonVisible: Boolean = true,
    onClickMenuListener: OnMenuClickListener? = null,
    onClickSectionListener: OnSectionClickListener? = null,
    adModel: AdModel
) : BaseBinderAdapter() {
    /**
     * Lazy in form, but init uses it straight away, so it is created during construction and
     * shared with setBannerLoop.
     */
    private val bannerBinder by lazy {
        BannerBinder(
            onClickBannerListener, continueButtonVisible, adModel
        )
    }

    init {
        addItemBinder(AnimeSectionEntity.BannerEntity::class.java, bannerBinder)
        if (onClickMenuListener != null) {
            addItemBinder(
                AnimeSectionEntity.MenuEntity::class.java, MenuItemBinder(onClickMenuListener)
            )
        }
        if (onClickSectionListener != null) {
            addItemBinder(
                AnimeSectionEntity.SectionMoreEntity::class.java,
                SectionMoreBinder(hostBean, adModel, onClickSectionListener)
            )
            addItemBinder(
                AnimeSectionEntity.SectionRankEntity::class.java,
                SectionRankBinder(hostBean, onClickSectionListener)
            )
            addItemBinder(
                AnimeSectionEntity.SectionScrollEntity::class.java,
                SectionScrollBinder(hostBean, onClickSectionListener)
            )
        }
    }

    interface OnSectionClickListener {
        /**
         * SectionMoreBinder always passes 0 as the position.
         */
        fun onMoreClick(sectionType: AnimeSectionType, position: Int)
        fun onAnimeClick(bean: AnimateBean)
        fun onCategoryClick(item: CategoryItemEntity)
    }

    interface OnBannerClickListener {
        fun onContinueClick()
        /**
         * BannerItemAdapter sends a 1-based position here.
         */
        fun onBannerItemClick(item: AnimeSectionEntity.BannerEntity.BannerItemEntity, position: Int)
    }

    interface OnMenuClickListener {
        fun onGameClick()
        fun onCategoryClick()
        fun onAnnounceClick()
        fun onRankClick()
        fun onVipClick()
    }

    /**
     * Starting has no effect while a loop is already running, and stopping has no effect before
     * any loop exists.
     */
    fun setBannerLoop(isLoop: Boolean) {
        if (isLoop) {
            bannerBinder.startLoop()
        } else {
            bannerBinder.loopJob?.cancel()
        }
    }
}
