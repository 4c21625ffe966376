/*
 * Holds one avatar grid entry with an id, a drawable resource, and selected and locked flags, made
 * Parcelable by hand. isSelected is mutable so selection can change on an existing item.
 */
package com.tormetra.activity.info.avatar

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class AvatarItem(
    val id: Int,
    @DrawableRes val avatar: Int,
    var isSelected: Boolean,
    val isLocked: Boolean,
) : Parcelable {

    /**
     * Writes four ints in field order, with booleans as 1 or 0, and createFromParcel must read
     * them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(avatar)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isLocked) 1 else 0)
    }

    override fun describeContents(): Int {
        // Returns 0 because the item holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvatarItem> {
        override fun createFromParcel(parcel: Parcel): AvatarItem {
            return AvatarItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AvatarItem?> {
            return arrayOfNulls(size)
        }
    }
}
