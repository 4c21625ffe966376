/*
 * Models the sections of fiction content as subclasses of one open base class, so a single list
 * can hold mixed sections and callers branch on the concrete subclass. The more-list and rank
 * models carry a FictionSectionType and display flags; the rank model groups FictionBean lists in
 * a map keyed by string. The banner and menu models are Parcelable through kotlinx.parcelize,
 * which generates the parcel code from their constructor properties. The banner's item list is
 * mutable and its button text is a var, so both can change after construction.
 */
package com.tormetra.model.entity

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tormetra.R
import com.tormetra.model.bean.FictionBean
import com.tormetra.model.type.FictionSectionType
import kotlinx.parcelize.Parcelize

/**
 * 分区模型
 */
open class FictionSectionEntity {
    /**
     * 列表更多页模型
     */
    data class SectionMoreEntity(
        @DrawableRes val icon: Int = R.drawable.ic_local_fire_department_24px,
        @StringRes val title: Int = -1,
        val stringTitle: String = "",
        val data: List<Any>,
        val sectionType: FictionSectionType,
        val isShowDivider: Boolean = false,
        val isShowRefreshButton: Boolean = false,
        val isShowMoreButton: Boolean = false
    ) : FictionSectionEntity()

    /**
     * 排行榜模型
     */
    data class SectionRankEntity(
        @DrawableRes val icon: Int = R.drawable.ic_local_fire_department_24px,
        @StringRes val title: Int,
        val data: Map<String, List<FictionBean>>,
        val sectionType: FictionSectionType,
        val isShowDivider: Boolean = false,
        val isShowMoreButton: Boolean = false
    ) : FictionSectionEntity()

    /**
     * 横幅模型
     */
    @Parcelize
    data class BannerEntity(
        val data: MutableList<BannerItemEntity> = ArrayList(),
        var continueButtonText: String = ""
    ) : FictionSectionEntity(), Parcelable {

        /**
         * BannerItemEntity must be Parcelable too, because Parcelize can write BannerEntity's item
         * list only if each element type is supported for parcelling.
         */
        @Parcelize
        data class BannerItemEntity(
            val name: String,
            val imageUrl: String,
            val method: String,
            val dest: String
        ) : Parcelable
    }

    /**
     * 菜单模型
     */
    @Parcelize
    data class MenuEntity(
        @StringRes val categoryTitle: Int,
        @StringRes val gameTitle: Int,
        @StringRes val rankTitle: Int,
        @StringRes val vipTitle: Int,
        @StringRes val announceContent: Int
    ) : FictionSectionEntity(), Parcelable
}
