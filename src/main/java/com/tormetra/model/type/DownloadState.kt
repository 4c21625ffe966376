/*
 * Lists the states of a download, each paired with a label string and an icon drawable. The enum
 * is Parcelable: only the constant's name is written, and CREATOR rebuilds the state by looking
 * that name up again.
 */
package com.tormetra.model.type

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tormetra.R

enum class DownloadState(
    @StringRes val title: Int,
    @DrawableRes val icon: Int
) : Parcelable {
    START(R.string.state_download_start, R.drawable.ic_action_download_start),
    /**
     * ING holds -1 instead of a drawable id, so code that shows icon must not pass it on as a
     * resource.
     */
    ING(R.string.state_download_ing, -1),
    PAUSED(R.string.state_download_paused, R.drawable.ic_action_download_pause),
    WAIT(R.string.state_download_wait, R.drawable.ic_action_download_wait),
    ERROR(R.string.state_download_error, R.drawable.ic_action_download_error),
    COMPLETE(R.string.state_download_complete, R.drawable.ic_action_download_complete);

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The name must match a constant exactly when it is read back, so renaming a constant
        // changes what is written.
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadState> = object : Parcelable.Creator<DownloadState> {
            override fun createFromParcel(parcel: Parcel): DownloadState =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<DownloadState?> =
                arrayOfNulls(size)
        }
    }
}
