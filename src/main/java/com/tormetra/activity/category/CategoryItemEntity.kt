/*
 * Carries one category (id, title, cover) between screens as a Parcelable; writeToParcel and
 * createFromParcel must keep the same field order, or the values land in the wrong fields.
 */
package com.tormetra.activity.category

import android.os.Parcel
import android.os.Parcelable

/** One category of the category screen, as the lists and the repositories hand it on. */
data class CategoryItemEntity(
    val id: Int = -1,
    val title: String = "",
    val cover: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(cover)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryItemEntity> {
            override fun createFromParcel(parcel: Parcel): CategoryItemEntity {
                // Reads id, title, cover in the order written; the non-null assertions hold
                // because writeToParcel only ever writes non-null title and cover strings.
                return CategoryItemEntity(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CategoryItemEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
