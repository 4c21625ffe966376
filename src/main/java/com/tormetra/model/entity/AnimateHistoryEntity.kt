/*
 * Wraps an AnimateBean with isEditMode and isSelected flags so the whole entity can travel in a
 * Parcel. The bean goes in through Java serialization, and each flag is written as the int 1 or 0.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.tormetra.model.bean.AnimateBean

data class AnimateHistoryEntity(
    var bean: AnimateBean = AnimateBean(),
    var isEditMode: Boolean = false,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(bean)
        parcel.writeInt(if (isEditMode) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AnimateHistoryEntity> {
        /**
         * Fields are read in the same order writeToParcel wrote them: bean, isEditMode,
         * isSelected. Any nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel) = AnimateHistoryEntity(
            bean = parcel.readSerializable() as AnimateBean,
            isEditMode = parcel.readInt() != 0,
            isSelected = parcel.readInt() != 0
        )
        override fun newArray(size: Int) = arrayOfNulls<AnimateHistoryEntity>(size)
    }
}
