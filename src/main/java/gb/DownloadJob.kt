package gb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.tormetra.model.type.DownloadState
import java.util.Calendar

/**
 * A comic chapter queued for download, one row per chapter. type is the ComicType's value and
 * progress the count of pages already saved.
 */
@Entity(tableName = "comic_download_job")
data class DownloadJob(
    @ColumnInfo(name = "series_id")
    val seriesId: String,
    @PrimaryKey
    @ColumnInfo(name = "comic_id")
    val comicId: Int,
    @ColumnInfo(name = "cover_uri")
    val coverUri: String,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "series")
    val series: String,
    @ColumnInfo(name = "chapter")
    val chapter: Int,
    @ColumnInfo(name = "progress")
    val progress: Int,
    @ColumnInfo(name = "pages")
    val pages: Int,
    @ColumnInfo(name = "state")
    val state: DownloadState,
    @ColumnInfo(name = "type")
    val type: Int,
    @ColumnInfo(name = "create_time")
    val createTime: Calendar
)
