/*
 * Describes one comic download and makes it Parcelable. It holds ids, display strings, progress, a
 * DownloadState, an optional File, edit and selection flags, a ComicType and a Calendar.
 * writeToParcel writes the fields in a fixed order, and createFromParcel must read them back in
 * exactly that order.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.tormetra.model.type.ComicType
import com.tormetra.model.type.DownloadState

import java.io.File
import java.util.Calendar

data class ComicDownloadEntity(
    val id: String,
    val comicId: Int,
    val imgUri: String,
    val title: String,
    val series: String,
    val subTitle: String,
    var progress: Int,
    var state: DownloadState,
    val fileSize: File? = null,
    var isEditMode: Boolean = false,
    var isSelected: Boolean = false,
    val type: ComicType,
    val updTime: Calendar
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(comicId)
        parcel.writeString(imgUri)
        parcel.writeString(title)
        parcel.writeString(series)
        parcel.writeString(subTitle)
        parcel.writeInt(progress)
        // The state writes its own fields here. They must be read back through
        // DownloadState.CREATOR at the same position in the Parcel.
        state.writeToParcel(parcel, flags)
        // The File is written through Java serialization, and null is allowed. On reading, the
        // cast to File? accepts that null.
        parcel.writeSerializable(fileSize)
        parcel.writeInt(if (isEditMode) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        // The enum is stored by its name. For example, if COMIC were written, valueOf("COMIC")
        // restores the same constant, but a name with no matching constant throws
        // IllegalArgumentException.
        parcel.writeString(type.name)
        parcel.writeSerializable(updTime)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ComicDownloadEntity> {
        /**
         * The constructor arguments follow writeToParcel's order exactly. The string fields were
         * written from non-null properties, so the !! checks hold for Parcels this class produced.
         */
        override fun createFromParcel(parcel: Parcel) = ComicDownloadEntity(
            id = parcel.readString()!!,
            comicId = parcel.readInt(),
            imgUri = parcel.readString()!!,
            title = parcel.readString()!!,
            series = parcel.readString()!!,
            subTitle = parcel.readString()!!,
            progress = parcel.readInt(),
            state = DownloadState.CREATOR.createFromParcel(parcel),
            fileSize = parcel.readSerializable() as File?,
            isEditMode = parcel.readInt() != 0,
            isSelected = parcel.readInt() != 0,
            type = ComicType.valueOf(parcel.readString()!!),
            updTime = parcel.readSerializable() as Calendar
        )
        override fun newArray(size: Int) = arrayOfNulls<ComicDownloadEntity>(size)
    }
}
