/*
 * Holds one text-directory card: an id, a title, a background drawable and three flags. It is
 * Parcelable, writing id, title, background and then the flags as 1 or 0 ints, and CREATOR reads
 * them back in that order.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.tormetra.R

data class TextDirEntity(
        val id: Int,
        val title: String,
        @DrawableRes
        var background: Int = R.drawable.image_card_list_item_background,
        val hasTag: Boolean = false,
        val hasLock: Boolean = true,
        val isMoreItem: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextDirEntity> = object : Parcelable.Creator<TextDirEntity> {

            override fun createFromParcel(parcel: Parcel): TextDirEntity = TextDirEntity(
                    id = parcel.readInt(),
                    title = parcel.readString()!!,
                    background = parcel.readInt(),
                    hasTag = parcel.readInt() != 0,
                    hasLock = parcel.readInt() != 0,
                    isMoreItem = parcel.readInt() != 0)

            override fun newArray(size: Int): Array<TextDirEntity?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeString(title)
            writeInt(background)
            writeInt(if (hasTag) 1 else 0)
            writeInt(if (hasLock) 1 else 0)
            writeInt(if (isMoreItem) 1 else 0)
        }
    }
}
