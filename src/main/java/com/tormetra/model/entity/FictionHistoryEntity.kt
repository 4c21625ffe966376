/*
 * Pairs a FictionBean with edit-mode and selection flags and makes the set parcelable. The bean
 * goes through Java serialization instead of field-by-field writes, so FictionBean must be
 * Serializable for writeSerializable to compile.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.tormetra.model.bean.FictionBean

data class FictionHistoryEntity(
        var bean: FictionBean = FictionBean(),
        var isEditMode: Boolean = false,
        var isSelected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(bean)
        out.writeInt(if (isEditMode) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FictionHistoryEntity> {
        /**
         * Reads follow the write order: the bean first, then isEditMode, then isSelected.
         */
        override fun createFromParcel(p: Parcel): FictionHistoryEntity = FictionHistoryEntity(
                bean = p.readSerializable() as FictionBean,
                isEditMode = p.readInt() != 0,
                isSelected = p.readInt() != 0
        )
        override fun newArray(size: Int): Array<FictionHistoryEntity?> = arrayOfNulls(size)
    }
}
