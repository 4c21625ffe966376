/*
 * Room entity for fiction_record keyed by id, storing a title, a description, a Float read
 * position in read_line and a creation timestamp, with value equality and hashing over all five
 * fields.
 */
package app.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fiction_record")
class FictionRecord(
    @PrimaryKey
    var id: Int,
    @ColumnInfo(name = "title")
    var title: String,
    @ColumnInfo(name = "desc")
    var desc: String,
    @ColumnInfo(name = "read_line")
    var line: Float,
    @ColumnInfo(name = "create_time_milli")
    var createTimeMilli: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FictionRecord) return false

        return id == other.id
                && title == other.title
                && desc == other.desc
                && line.compareTo(other.line) == 0
                && createTimeMilli == other.createTimeMilli
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + line.toBits()
        result = 31 * result + createTimeMilli.hashCode()
        return result
    }

    override fun toString(): String {
        return "FictionRecord(id=$id, title=$title, desc=$desc, line=$line, createTimeMilli=" +
                "$createTimeMilli)"
    }

}
