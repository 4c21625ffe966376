package download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.tormetra.model.type.DownloadState
import java.util.Calendar

/**
 * An anime episode downloaded for offline play (table local_video, added in schema version 2):
 * media is its playlist url and folder where its files are kept.
 */
@Entity(
    tableName = "local_video",
    indices = [Index(value = ["animate_id"], unique = true)]
)
data class DownloadJob2(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "animate_id")
    val animateId: Int,
    @ColumnInfo(name = "cover")
    var cover: String,
    @ColumnInfo(name = "media")
    val media: String,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "duration")
    val duration: String,
    @ColumnInfo(name = "state")
    var state: DownloadState,
    @ColumnInfo(name = "folder")
    val folder: String,
    @ColumnInfo(name = "create_time")
    var createTime: Long
) {
    /** When the download finished: kept in create_time, as the comic jobs keep theirs. */
    var completedAt: Calendar
        get() = Calendar.getInstance().apply { timeInMillis = createTime }
        set(value) { createTime = value.timeInMillis }
}
