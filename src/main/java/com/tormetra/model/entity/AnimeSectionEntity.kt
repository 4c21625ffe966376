/*
 * Models the sections of an anime listing screen as subtypes of one open base class, so a single
 * list can hold banners, a menu, scrolling rows, ranked groups and "more" blocks together. Only
 * the banner and menu types implement Parcelable. Each writes its fields to a Parcel in a fixed
 * order, and its CREATOR reads them back in that same order. The other three types hold
 * AnimateBean data and display flags, and they cannot be parcelled.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tormetra.R
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.type.AnimeSectionType

open class AnimeSectionEntity {

    data class BannerEntity(
        val data: MutableList<BannerItemEntity> = mutableListOf(),
        var continueButtonText: String = ""
    ) : AnimeSectionEntity(), Parcelable {

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Item count first, then each item, as read back in createFromParcel
            out.writeInt(data.size)
            // Each item writes its four strings inline with no separator, so the reader can only
            // split the items because it knows the count written just before them.
            data.forEach { it.writeToParcel(out, flags) }
            // The button text is written after all the items, so createFromParcel must read it
            // only after its item loop has finished.
            out.writeString(continueButtonText)
        }

        override fun describeContents(): Int = 0

        data class BannerItemEntity(
            val name: String,
            val imageUrl: String,
            val method: String,
            val dest: String
        ) : Parcelable {

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Fields are positional: name, imageUrl, method, dest. The CREATOR reads them in
                // the same order. All four are non-null Strings, so the `!!` on each readString
                // holds for parcels written by this method.
                out.writeString(name)
                out.writeString(imageUrl)
                out.writeString(method)
                out.writeString(dest)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<BannerItemEntity> {

                override fun createFromParcel(parcel: Parcel): BannerItemEntity = BannerItemEntity(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int): Array<BannerItemEntity?> = arrayOfNulls(size)

            }

        }

        companion object CREATOR : Parcelable.Creator<BannerEntity> {

            /**
             * Reads are consumed in write order. For a size of 2, it reads eight strings for the
             * items, then one string for continueButtonText.
             */
            override fun createFromParcel(parcel: Parcel): BannerEntity {
                val size = parcel.readInt()
                // The list is sized up front from the count. A negative count from a damaged
                // parcel would make the ArrayList constructor throw IllegalArgumentException.
                val list = ArrayList<BannerItemEntity>(size)
                repeat(size) {
                    list.add(BannerItemEntity.CREATOR.createFromParcel(parcel))
                }
                return BannerEntity(list, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<BannerEntity?> = arrayOfNulls(size)

        }

    }

    data class MenuEntity(
        @StringRes val categoryTitle: Int,
        @StringRes val gameTitle: Int,
        @StringRes val rankTitle: Int,
        @StringRes val vipTitle: Int,
        @StringRes val announceContent: Int
    ) : AnimeSectionEntity(), Parcelable {

        /**
         * The five resource ids are written as plain ints, in the exact order the CREATOR passes
         * them to the constructor. Reordering either side would swap titles silently.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(categoryTitle)
            out.writeInt(gameTitle)
            out.writeInt(rankTitle)
            out.writeInt(vipTitle)
            out.writeInt(announceContent)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<MenuEntity> {

            override fun createFromParcel(parcel: Parcel): MenuEntity =
                MenuEntity(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<MenuEntity?> = arrayOfNulls(size)

        }

    }

    /**
     * The title id defaults to -1 and stringTitle defaults to empty. Nothing here checks that
     * either one is set.
     */
    data class SectionScrollEntity(
        @DrawableRes val icon: Int = R.drawable.anime_icon_default,
        @StringRes val title: Int = -1,
        val stringTitle: String = "",
        val data: List<AnimateBean>,
        val sectionType: AnimeSectionType,
        val isShowDivider: Boolean = false,
        val isShowRefreshButton: Boolean = false,
        val isShowMoreButton: Boolean = false,
        val moreItem: String = ""
    ) : AnimeSectionEntity()

    /**
     * Unlike the other sections, title has no default and must be passed. Data groups AnimateBean
     * lists under string keys.
     */
    data class SectionRankEntity(
        @DrawableRes val icon: Int = R.drawable.anime_icon_default,
        @StringRes val title: Int,
        val data: Map<String, List<AnimateBean>>,
        val sectionType: AnimeSectionType,
        val isShowDivider: Boolean = false,
        val isShowMoreButton: Boolean = false
    ) : AnimeSectionEntity()

    /**
     * Data is typed as List<Any>, so code reading it must check each element's type itself.
     */
    data class SectionMoreEntity(
        @DrawableRes val icon: Int = R.drawable.anime_icon_default,
        @StringRes val title: Int = -1,
        val stringTitle: String = "",
        val isShowDivider: Boolean = false,
        val isShowRefreshButton: Boolean = false,
        val isShowMoreButton: Boolean = false,
        val data: List<Any>,
        val sectionType: AnimeSectionType
    ) : AnimeSectionEntity()

}
