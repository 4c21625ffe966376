/*
 * Wraps one expanded flag for parcelling: true is written as 1 and false as 0, and any nonzero Int
 * reads back as true.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable

data class ExpandBtnEntity(
        var isExpand: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isExpand) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ExpandBtnEntity> {
        override fun createFromParcel(p: Parcel): ExpandBtnEntity = ExpandBtnEntity(p.readInt() != 0)
        override fun newArray(size: Int): Array<ExpandBtnEntity?> = arrayOfNulls(size)
    }
}
