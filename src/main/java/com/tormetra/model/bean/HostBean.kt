/*
 * Carries one host entry and makes it Parcelable by hand. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order. Each nullable Double or
 * Boolean is written after an int marker, 0 for null and 1 for present. Booleans themselves are
 * written as the ints 1 or 0.
 */
package com.tormetra.model.bean

import android.os.Parcel
import android.os.Parcelable

data class HostBean(
    val url: String,
    val status: Int,
    val delay: Double?,
    val tsurl: String?,
    val chain: String?,
    val name: String?,
    val encrypt: Boolean?,
    val novip: Boolean?,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HostBean> = Creator()

    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(status)
        // For example, a delay of 12.5 writes 1 and then 12.5, while null writes only 0.
        if (delay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(delay)
        }
        out.writeString(tsurl)
        out.writeString(chain)
        out.writeString(name)
        if (encrypt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (encrypt) 1 else 0)
        }
        if (novip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (novip) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<HostBean> {

        /**
         * url is read with !!, so a parcel whose first string is null throws a
         * NullPointerException.
         */
        override fun createFromParcel(`in`: Parcel) = HostBean(
            url = `in`.readString()!!,
            status = `in`.readInt(),
            delay = if (`in`.readInt() == 0) null else `in`.readDouble(),
            tsurl = `in`.readString(),
            chain = `in`.readString(),
            name = `in`.readString(),
            encrypt = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
            novip = if (`in`.readInt() == 0) null else `in`.readInt() != 0,
        )

        /**
         * Used when an array of HostBean is unparceled; its slots start as null.
         */
        override fun newArray(size: Int) = arrayOfNulls<HostBean>(size)

    }

}
