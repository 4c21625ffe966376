/*
 * Parcelable value of an id, a day count and a points count. The three ints are written in a fixed
 * order and read back in that same order. Equality and hashing use all three fields.
 */
package com.tormetra.activity.info.redeem

import android.os.Parcel
import android.os.Parcelable

class RedeemItemEntity(
    val id: Int,
    val days: Int,
    val points: Int
) : Parcelable {
    /**
     * The write order id, days, points must match the reads in createFromParcel. Reordering one
     * side would silently swap fields.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(this.id)
        out.writeInt(this.days)
        out.writeInt(this.points)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android Parcelable
         * mechanism finds it.
         */
        @JvmField
        val CREATOR = ParcelCreator()
        class ParcelCreator : Parcelable.Creator<RedeemItemEntity?> {
            override fun createFromParcel(parcel: Parcel): RedeemItemEntity? {
                // Kotlin evaluates arguments left to right, so the three reads map to id, days and
                // points in the order they were written.
                return RedeemItemEntity(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<RedeemItemEntity?> {
                return arrayOfNulls<RedeemItemEntity>(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedeemItemEntity) return false
        if (id != other.id) return false
        if (days != other.days) return false
        if (points != other.points) return false
        return true
    }

    /**
     * This combines the same fields that equals compares. For example, id 1, days 2 and points 3
     * gives (31*1+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + days
        result = 31 * result + points
        return result
    }

    override fun toString(): String {
        return "RedeemItemEntity(id=$id, days=$days, points=$points)"
    }
}
