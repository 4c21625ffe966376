/*
 * Carries one image-directory list entry and lets it cross Android component boundaries as a
 * Parcel. writeToParcel flattens the fields in declaration order, and CREATOR rebuilds an entry by
 * reading them back in exactly that order. Any added, removed or reordered field must therefore
 * change both sides together.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.tormetra.model.type.DownloadState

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
        ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImgDirEntity> = object : Parcelable.Creator<ImgDirEntity> {

            override fun createFromParcel(parcel: Parcel) = ImgDirEntity(
                    id = parcel.readInt(),
                    imgUrl = parcel.readString()!!,
                    title = parcel.readString()!!,
                    subTittle = parcel.readString()!!,
                    state = DownloadState.CREATOR.createFromParcel(parcel),
                    hasLock = parcel.readInt() != 0,
                    hasShareTag = parcel.readInt() != 0,
                    hasLastReadTag = parcel.readInt() != 0,
                    hasVipTag = parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ImgDirEntity?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(imgUrl)
        out.writeString(title)
        out.writeString(subTittle)
        // This delegates to DownloadState's own parcel format, and CREATOR reads it back at the
        // same point, between subTittle and hasLock.
        state.writeToParcel(out, flags)
        out.writeInt(if (hasLock) 1 else 0)
        out.writeInt(if (hasShareTag) 1 else 0)
        out.writeInt(if (hasLastReadTag) 1 else 0)
        out.writeInt(if (hasVipTag) 1 else 0)
    }
}
