/*
 * Carries an id, an Int title, a DownloadState and two UI flags, and flattens them into an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must use the same field order, or the fields
 * are misread.
 */
package com.tormetra.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.tormetra.model.type.DownloadState

data class DownDirEntity(
        val id: Int,
        val title: Int,
        var state: DownloadState = DownloadState.START,
        var editMode: Boolean = false,
        var isChecked: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(title)
        // DownloadState writes its own data at this point in the parcel, so createFromParcel reads
        // it with DownloadState.CREATOR before the two Int-encoded flags.
        state.writeToParcel(out, flags)
        out.writeInt(if (editMode) 1 else 0)
        out.writeInt(if (isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DownDirEntity> {
        override fun createFromParcel(p: Parcel): DownDirEntity = DownDirEntity(
                p.readInt(),
                p.readInt(),
                DownloadState.CREATOR.createFromParcel(p),
                p.readInt() != 0,
                p.readInt() != 0
        )
        override fun newArray(size: Int): Array<DownDirEntity?> = arrayOfNulls(size)
    }
}
