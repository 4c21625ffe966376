/*
 * Holds an intro ad's image URL, link URL and fallback drawable id, and parcels the three in that
 * order, reading them back in the same order.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.tormetra.R

data class IntroAdEntity(
        val adUrl: String = "",
        val linkUrl: String = "",
        @DrawableRes
        val default: Int = R.drawable.image_intro_ad)
    : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroAdEntity> =
                object : Parcelable.Creator<IntroAdEntity> {

            override fun createFromParcel(parcel: Parcel): IntroAdEntity = IntroAdEntity(
                    adUrl = parcel.readString()!!,
                    linkUrl = parcel.readString()!!,
                    default = parcel.readInt())

            override fun newArray(size: Int): Array<IntroAdEntity?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(adUrl)
            writeString(linkUrl)
            writeInt(default)
        }
    }
}
