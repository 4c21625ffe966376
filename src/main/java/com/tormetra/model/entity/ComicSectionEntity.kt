/*
 * Defines the kinds of section data as subclasses of one open base class, so a single list can
 * hold mixed section kinds. The banner and menu sections implement Parcelable by hand. Each
 * writeToParcel writes fields in a fixed order, and a secondary constructor reads them back in
 * that same order, so both sides must change together. The scroll, more and rank sections are
 * plain data classes and are not parcelable.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.type.ComicSectionType

/**
 * Has no members of its own; it only serves as the common supertype, and it is open so that the
 * nested section classes can extend it.
 */
open class ComicSectionEntity {
    data class BannerEntity(
            val data: MutableList<BannerItemEntity> = mutableListOf(),
            var continueButtonText: String = ""
    ) : ComicSectionEntity(), Parcelable {
        /**
         * Reads the item count, then that many items, then the button text, matching
         * writeToParcel. The !! throws if a null string was written, which the non-null property
         * type prevents.
         */
        constructor(parcel: Parcel) : this(
                MutableList(parcel.readInt()) { BannerItemEntity.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The size prefix tells the reading constructor how many items follow. For example,
            // two banners write 2, then eight strings, then the button text.
            parcel.writeInt(data.size)
            for (entity in data) {
                // Each item is written inline with no per-item marker, so the constructor must
                // read exactly data.size items through CREATOR before it reads the text.
                entity.writeToParcel(parcel, flags)
            }
            parcel.writeString(continueButtonText)
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        override fun describeContents(): Int = 0

        data class BannerItemEntity(
                val name: String,
                val imageUrl: String,
                val method: String,
                val dest: String
        ) : Parcelable {
            /**
             * All four fields are strings, so reading them out of the order used in writeToParcel
             * would silently swap values instead of failing.
             */
            constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(imageUrl)
                parcel.writeString(method)
                parcel.writeString(dest)
            }

            override fun describeContents(): Int = 0

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<BannerItemEntity> {
                    override fun createFromParcel(parcel: Parcel): BannerItemEntity = BannerItemEntity(parcel)
                    override fun newArray(size: Int): Array<BannerItemEntity?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BannerEntity> {
                override fun createFromParcel(parcel: Parcel): BannerEntity = BannerEntity(parcel)
                override fun newArray(size: Int): Array<BannerEntity?> = arrayOfNulls(size)
            }
        }
    }

    data class MenuEntity(
            @StringRes val gameTitle: Int,
            @StringRes val rankTitle: Int,
            @StringRes val categoryTitle: Int,
            @StringRes val vipTitle: Int,
            @StringRes val announceContent: Int
    ) : ComicSectionEntity(), Parcelable {
        /**
         * The five resource ids are stored as raw ints, so they are only meaningful within the
         * same build of the resources.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(gameTitle)
            parcel.writeInt(rankTitle)
            parcel.writeInt(categoryTitle)
            parcel.writeInt(vipTitle)
            parcel.writeInt(announceContent)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MenuEntity> {
                override fun createFromParcel(parcel: Parcel): MenuEntity = MenuEntity(parcel)
                override fun newArray(size: Int): Array<MenuEntity?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Both title fields are optional: title defaults to -1, which is not a valid resource id, and
     * stringTitle defaults to an empty string.
     */
    data class SectionScrollEntity(
            @DrawableRes val icon: Int,
            @StringRes val title: Int = -1,
            val stringTitle: String = "",
            val data: List<ComicBean>,
            val moreItem: String = "",
            val sectionType: ComicSectionType,
            val isShowDivider: Boolean = false,
            val isShowRefreshButton: Boolean = false,
            val isShowMoreButton: Boolean = false
    ) : ComicSectionEntity()

    /**
     * Items are typed as Any, so whoever renders them must check each element's type.
     */
    data class SectionMoreEntity(
            @DrawableRes val icon: Int,
            @StringRes val title: Int = -1,
            val stringTitle: String = "",
            val data: List<Any>,
            val sectionType: ComicSectionType,
            val isShowDivider: Boolean = false,
            val isShowRefreshButton: Boolean = false,
            val isShowMoreButton: Boolean = false
    ) : ComicSectionEntity()

    /**
     * Holds one list of comics per string key. Unlike the other sections, title has no default
     * here and there is no string alternative.
     */
    data class SectionRankEntity(
            @DrawableRes val icon: Int,
            @StringRes val title: Int,
            val data: Map<String, List<ComicBean>>,
            val sectionType: ComicSectionType,
            val isShowDivider: Boolean = false,
            val isShowMoreButton: Boolean = false
    ) : ComicSectionEntity()
}
