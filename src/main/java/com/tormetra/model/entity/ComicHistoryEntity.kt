/*
 * Wraps a ComicBean with isEditMode and isSelected flags and makes it Parcelable. The bean goes
 * through Java serialization, and the flags are written as the ints 1 or 0.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.tormetra.model.bean.ComicBean

data class ComicHistoryEntity(
    var bean: ComicBean = ComicBean(),
    var isEditMode: Boolean = false,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(bean)
        parcel.writeInt(if (isEditMode) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ComicHistoryEntity> {
        /**
         * The read order mirrors writeToParcel: bean, edit flag, selection flag. A nonzero int
         * becomes true.
         */
        override fun createFromParcel(parcel: Parcel) = ComicHistoryEntity(
            bean = parcel.readSerializable() as ComicBean,
            isEditMode = parcel.readInt() != 0,
            isSelected = parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<ComicHistoryEntity?>(size)
    }
}
