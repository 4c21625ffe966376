/*
 * Holds one sign-in reward cell: the icon type, the day number, the reward text and whether that
 * day is signed in. It compares and hashes by all four fields and can be written to and rebuilt
 * from a Parcel.
 */
package com.tormetra.activity.info

import android.os.Parcel
import android.os.Parcelable

class SignInEntity(
    val icon: Int,
    val day: Int,
    val title: String,
    val isChecked: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignInEntity) return false
        if (title != other.title) return false
        if (icon != other.icon) return false
        if (day != other.day) return false
        if (isChecked != other.isChecked) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + icon
        result = 31 * result + day
        result = 31 * result + if (isChecked) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SignInEntity(title=$title, reward=$icon, day=$day, isChecked=$isChecked)"
    }

    /**
     * Fields are written in the order title, icon, day, isChecked. createFromParcel must read them
     * in exactly this order, or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(icon)
        dest.writeInt(day)
        dest.writeInt(if (isChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignInEntity> = ParcelCreator()

        class ParcelCreator : Parcelable.Creator<SignInEntity> {
            override fun createFromParcel(parcel: Parcel): SignInEntity = SignInEntity(
                title = parcel.readString()!!,
                icon = parcel.readInt(),
                day = parcel.readInt(),
                isChecked = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<SignInEntity?> = arrayOfNulls(size)
        }
    }
}
