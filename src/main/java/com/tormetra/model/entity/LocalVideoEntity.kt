/*
 * Holds one local video entry with its progress, DownloadState and File, plus edit-mode and
 * selection flags, and makes it Parcelable. writeToParcel and CREATOR must agree field for field
 * on order and encoding: strings as strings, booleans as 1 or 0 ints, the state in DownloadState's
 * own format, and the File as a Java-serialized object.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.tormetra.model.type.DownloadState
import java.io.File

data class LocalVideoEntity(
        val id: Int,
        val coverUri: String,
        val title: String,
        val duration: String,
        var progress: Int,
        var state: DownloadState,
        val fileSize: File,
        var isEditMode: Boolean = false,
        var isSelected: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalVideoEntity> =
                object : Parcelable.Creator<LocalVideoEntity> {
                    override fun createFromParcel(parcel: Parcel) = LocalVideoEntity(
                            id = parcel.readInt(),
                            coverUri = parcel.readString()!!,
                            title = parcel.readString()!!,
                            duration = parcel.readString()!!,
                            progress = parcel.readInt(),
                            state = DownloadState.CREATOR.createFromParcel(parcel),
                            fileSize = parcel.readSerializable() as File,
                            isEditMode = parcel.readInt() != 0,
                            isSelected = parcel.readInt() != 0)

                    override fun newArray(size: Int): Array<LocalVideoEntity?> = arrayOfNulls(size)

                }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(id)
            writeString(coverUri)
            writeString(title)
            writeString(duration)
            writeInt(progress)
            state.writeToParcel(this, flags)
            writeSerializable(fileSize)
            writeInt(if (isEditMode) 1 else 0)
            writeInt(if (isSelected) 1 else 0)
        }
    }
}
