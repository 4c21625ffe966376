/*
 * Holds one offline comic entry and lets it travel through an Android Parcel. writeToParcel writes
 * the fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order.
 * Any field that is added, removed or moved must therefore change on both sides together.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.DownloadState
import java.io.File

data class ComicOfflineEntity(
    val id: Int,
    val imgUri: String,
    val title: String,
    val series: String,
    var state: DownloadState,
    val fileSize: File,
    var isEditMode: Boolean = false,
    var isSelected: Boolean = false,
    val type: ComicType
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(imgUri)
        out.writeString(title)
        out.writeString(series)
        // DownloadState writes itself here, and its own CREATOR reads it back in createFromParcel,
        // so both must consume the same number of values.
        state.writeToParcel(out, flags)
        out.writeSerializable(fileSize)
        out.writeInt(if (isEditMode) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        // The enum travels as its name; on read, ComicType.valueOf throws IllegalArgumentException
        // if that name is not one of its constants.
        out.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<ComicOfflineEntity> {
        override fun createFromParcel(parcel: Parcel): ComicOfflineEntity =
            ComicOfflineEntity(
                id = parcel.readInt(),
                imgUri = parcel.readString()!!,
                title = parcel.readString()!!,
                series = parcel.readString()!!,
                state = DownloadState.CREATOR.createFromParcel(parcel),
                fileSize = parcel.readSerializable() as File,
                isEditMode = parcel.readInt() != 0,
                isSelected = parcel.readInt() != 0,
                type = ComicType.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<ComicOfflineEntity?> =
            arrayOfNulls(size)
    }
}
