/*
 * Room entity for rows of animate_record, keyed by id, with value-style equality, hashing and a
 * readable string over all six columns.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "animate_record")
class AnimateRecord(
    @PrimaryKey
    var id: Int,
    @ColumnInfo(name = "title")
    var title: String,
    @ColumnInfo(name = "cover_url")
    var cover: String,
    @ColumnInfo(name = "length")
    var length: String,
    @ColumnInfo(name = "type")
    var type: Int,
    @ColumnInfo(name = "create_time_milli")
    var createTimeMilli: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimateRecord) return false

        // Every column is compared, so two rows with the same id but a different createTimeMilli
        // are unequal.
        return id == other.id
                && title == other.title
                && cover == other.cover
                && length == other.length
                && type == other.type
                && createTimeMilli == other.createTimeMilli
    }

    override fun hashCode(): Int {
        var result = id
        // Standard 31-multiplier fold over the fields in declaration order; it uses the same
        // fields as equals, so equal records hash alike.
        result = 31 * result + title.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + length.hashCode()
        result = 31 * result + type
        result = 31 * result + createTimeMilli.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimateRecord(id=$id, title=$title, cover=$cover, length=$length, type=$type, createTime" +
                "Milli=$createTimeMilli)"
    }


}
