/*
 * Holds one item's display data and flattens it into an Android Parcel, then rebuilds it through
 * CREATOR on the other side. Each nullable Int field is written as a presence flag followed by its
 * value. createFromParcel must read the fields in exactly the order writeToParcel writes them.
 */
package com.tormetra.activity.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class ItemEntity(
    val itemId: Int,
    @StringRes val title: Int? = null,
    @StringRes val desc: Int? = null,
    val descContent: String? = null,
    val isEnable: Boolean = true,
    val stringTitle: String? = null,
    val stringDesc: String? = null,
    @StringRes val buttonText: Int? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(itemId)
        // A 0 flag marks null, and a 1 is followed by the value, so a title of 7 is written as 1
        // then 7.
        if (title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(title)
        }
        if (desc == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(desc)
        }
        out.writeString(descContent)
        // Booleans travel as ints, and reading treats any nonzero value as true.
        out.writeInt(if (isEnable) 1 else 0)
        out.writeString(stringTitle)
        out.writeString(stringDesc)
        if (buttonText == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(buttonText)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ItemEntity> {
            override fun createFromParcel(parcel: Parcel): ItemEntity {
                // The arguments are evaluated in order, so each read takes the next slot.
                // Reordering them, or the writes in writeToParcel, shifts every later value onto
                // the wrong field.
                return ItemEntity(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                )
            }

            override fun newArray(size: Int): Array<ItemEntity?> = arrayOfNulls(size)
        }
    }
}
