/*
 * Carries the data for one sign-in row of the earn-coin list and is made Parcelable by hand.
 * writeToParcel and createFromParcel must keep the same field order, because the parcel holds
 * values by position rather than by name.
 */
package com.tormetra.activity.info

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class SignInItemEntity(
    val itemId: Int,
    @StringRes val title: Int,
    val entity: List<SignInEntity>,
    @StringRes val desc: Int,
    val descContent: String?,
    val isEnable: Boolean,
) : Parcelable  {
    override fun describeContents(): Int = 0

    /**
     * Write order is itemId, title, entity count followed by each entity, desc, descContent, then
     * isEnable as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(this@SignInItemEntity.itemId)
            writeInt(this@SignInItemEntity.title)
            this@SignInItemEntity.entity.let {
                writeInt(it.size)
                // Each nested entity is written inline with the same flags, so SignInEntity's own
                // writer and CREATOR must also agree with each other.
                it.forEach { item ->
                    item.writeToParcel(this, flags)
                }
            }
            writeInt(this@SignInItemEntity.desc)
            writeString(this@SignInItemEntity.descContent)
            writeInt(if (this@SignInItemEntity.isEnable) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<SignInItemEntity> {
        override fun createFromParcel(parcel: Parcel): SignInItemEntity {
            val itemId = parcel.readInt()
            val title = parcel.readInt()
            // The count written before the entities says how many to read back. For 7 entities,
            // the loop reads 7 in a row before reaching desc.
            val size = parcel.readInt()
            val entity = ArrayList<SignInEntity>(size)
            repeat(size) {
                entity.add(SignInEntity.CREATOR.createFromParcel(parcel))
            }
            val desc = parcel.readInt()
            val descContent = parcel.readString()
            // Any nonzero value reads back as true.
            val isEnable = parcel.readInt() != 0
            return SignInItemEntity(itemId, title, entity, desc, descContent, isEnable)
        }

        override fun newArray(size: Int): Array<SignInItemEntity?> {
            return arrayOfNulls(size)
        }
    }
}
