package download

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.tormetra.model.type.DownloadState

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
    val cover: String,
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
    val createTime: Long
)
