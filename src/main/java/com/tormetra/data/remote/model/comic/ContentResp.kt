/*
 * Gson-mapped response holding the string list under the "data" key, made Parcelable by hand.
 * writeToParcel and createFromParcel must agree on one string list.
 */
package com.tormetra.data.remote.model.comic

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentResp(
    @SerializedName("data") val data: ArrayList<String>
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(data)
    }

    override fun describeContents(): Int = 0

    class ContentRespCreator : Parcelable.Creator<ContentResp> {
        override fun createFromParcel(source: Parcel): ContentResp =
            ContentResp(
                source.createStringArrayList()!!
            )

        override fun newArray(size: Int): Array<ContentResp?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentResp> = ContentRespCreator()
    }
}
