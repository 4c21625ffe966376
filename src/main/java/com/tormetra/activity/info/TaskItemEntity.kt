/*
 * Holds one task row: an id, a title string resource, enabled and done flags, and the action to
 * run. It is sent through a Parcel by writeToParcel and rebuilt by the companion CREATOR, which
 * must read the same five fields in the same order. equals and hashCode cover all five fields, so
 * two entries are equal only if their action objects are equal too.
 */
package com.tormetra.activity.info

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import java.io.Serializable

class TaskItemEntity(
        val itemId: Int,
        @StringRes val titleRes: Int,
        val enabled: Boolean,
        val done: Boolean,
        val func: () -> Unit
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskItemEntity) return false

        if (itemId != other.itemId) return false
        if (titleRes != other.titleRes) return false
        if (enabled != other.enabled) return false
        if (done != other.done) return false
        if (func != other.func) return false

        return true
    }

    /**
     * Each field is folded in with factor 31 and booleans count as 1 or 0; for itemId 1, titleRes
     * 2, enabled, not done: ((1*31+2)*31+1)*31+0 = 31744, then 31*31744 plus the action's hash.
     */
    override fun hashCode(): Int {
        var result = itemId
        result = 31 * result + titleRes
        result = 31 * result + (if (enabled) 1 else 0)
        result = 31 * result + (if (done) 1 else 0)
        result = 31 * result + func.hashCode()
        return result
    }

    override fun toString(): String {
        return "TaskItemEntity(itemId=$itemId, title=$titleRes, isEnable=$enabled, isDone=$done, func=$func)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(itemId)
        out.writeInt(titleRes)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (done) 1 else 0)
        // The cast needs the action object to implement Serializable, or writing the parcel throws
        // a ClassCastException.
        out.writeSerializable(func as Serializable)
    }

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskItemEntity> = TaskItemCreator()

        class TaskItemCreator : Parcelable.Creator<TaskItemEntity> {
            // Reads follow the write order exactly, because Parcel fields have no names and a
            // swapped read would fill the wrong field.
            override fun createFromParcel(source: Parcel): TaskItemEntity {
                return TaskItemEntity(
                        itemId = source.readInt(),
                        titleRes = source.readInt(),
                        enabled = source.readInt() != 0,
                        done = source.readInt() != 0,
                        func = source.readSerializable() as () -> Unit
                )
            }

            override fun newArray(size: Int): Array<TaskItemEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
