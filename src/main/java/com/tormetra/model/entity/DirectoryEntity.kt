/*
 * Models the two kinds of directory entry, a text entry and an image entry, as subclasses of an
 * open base that holds the span size. Each subclass fixes its span size in its superclass call, 1
 * for text and 4 for images, matching the text and image span constants in DirMultiItemEntity.
 * Each is Parcelable, writing booleans as 1 or 0 and reading them back in the same order.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.tormetra.model.type.DownloadState

open class DirectoryEntity(
    val spanSize: Int
) {
    /**
     * The superclass sets spanSize rather than the constructor, so it is not part of the data
     * class equals, hashCode or copy, and it is not written to the parcel; a restored entry gets 1
     * again.
     */
    data class TextDirEntity(
        val id: Int,
        val title: String,
        // Default drawable resource id
        @DrawableRes
        var background: Int = 2131230832,
        val hasTag: Boolean = false,
        val hasLock: Boolean = true,
        val isMoreItem: Boolean = false
    ) : DirectoryEntity(spanSize = 1), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(title)
            out.writeInt(background)
            out.writeInt(if (hasTag) 1 else 0)
            out.writeInt(if (hasLock) 1 else 0)
            out.writeInt(if (isMoreItem) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<TextDirEntity> {
            /**
             * Reads the fields in exactly the order writeToParcel wrote them; a read out of order
             * would silently shift every later value.
             */
            override fun createFromParcel(parcel: Parcel): TextDirEntity =
                TextDirEntity(
                    id = parcel.readInt(),
                    title = parcel.readString()!!,
                    background = parcel.readInt(),
                    hasTag = parcel.readInt() != 0,
                    hasLock = parcel.readInt() != 0,
                    isMoreItem = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<TextDirEntity?> =
                arrayOfNulls(size)
        }
    }

    /**
     * The state defaults to DownloadState.START. Unlike the booleans, it is written by
     * DownloadState itself and read back by its CREATOR, between subTittle and hasLock.
     */
    data class ImgDirEntity(
        val id: Int,
        val imgUrl: String,
        val title: String,
        val subTittle: String,
        var state: DownloadState = DownloadState.START,
        var hasLock: Boolean,
        var hasShareTag: Boolean,
        var hasLastReadTag: Boolean,
        val hasVipTag: Boolean
    ) : DirectoryEntity(spanSize = 4), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(imgUrl)
            out.writeString(title)
            out.writeString(subTittle)
            state.writeToParcel(out, flags)
            out.writeInt(if (hasLock) 1 else 0)
            out.writeInt(if (hasShareTag) 1 else 0)
            out.writeInt(if (hasLastReadTag) 1 else 0)
            out.writeInt(if (hasVipTag) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ImgDirEntity> {
            override fun createFromParcel(parcel: Parcel): ImgDirEntity =
                ImgDirEntity(
                    id = parcel.readInt(),
                    imgUrl = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subTittle = parcel.readString()!!,
                    state = DownloadState.CREATOR.createFromParcel(parcel),
                    hasLock = parcel.readInt() != 0,
                    hasShareTag = parcel.readInt() != 0,
                    hasLastReadTag = parcel.readInt() != 0,
                    hasVipTag = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<ImgDirEntity?> =
                arrayOfNulls(size)
        }
    }
}
