/*
 * Room queries over comic_download_job, keyed by comic_id. Room reruns the LiveData reads whenever
 * the table changes, so observers follow each write made here, while the other reads return one
 * snapshot. Writes update one job by comic id, or delete jobs by ids, by series or all rows.
 */
package fb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tormetra.model.type.DownloadState
import gb.DownloadJob
import java.util.Calendar

/**
 * The comic download jobs (table comic_download_job), one row per chapter.
 */
@Dao
interface ComicDownloadJobDao {

    /**
     * Newest first, so setTime can move a job within this order.
     */
    @Query("SELECT * FROM comic_download_job ORDER BY create_time DESC")
    fun getAll(): LiveData<List<DownloadJob>>

    @Query("SELECT * FROM comic_download_job WHERE series_id = :seriesId ORDER BY chapter")
    fun getBySeries(seriesId: String): LiveData<List<DownloadJob>>

    /**
     * Returns the same rows as getBySeries, ordered by chapter number, but read once instead of
     * observed.
     */
    @Query("SELECT * FROM comic_download_job WHERE series_id = :seriesId ORDER BY chapter")
    fun listBySeries(seriesId: String): List<DownloadJob>

    /**
     * Null when no job has this comic id.
     */
    @Query("SELECT * FROM comic_download_job WHERE comic_id = :comicId")
    fun get(comicId: Int): DownloadJob?

    @Query("SELECT * FROM comic_download_job WHERE state = :state")
    fun getByState(state: DownloadState): List<DownloadJob>

    /**
     * Of 5 jobs with 2 in the given state, this returns 3.
     */
    @Query("SELECT COUNT(*) FROM comic_download_job WHERE state != :state")
    fun countNotIn(state: DownloadState): Int

    /**
     * A job whose comic_id already exists replaces the old row whole, progress included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(job: DownloadJob)

    @Query("UPDATE comic_download_job SET progress = :progress, state = :state WHERE comic_id = :comicId")
    fun updateState(comicId: Int, progress: Int, state: DownloadState)

    @Query("UPDATE comic_download_job SET state = :state WHERE comic_id = :comicId")
    fun setState(comicId: Int, state: DownloadState)

    @Query("UPDATE comic_download_job SET create_time = :time WHERE comic_id = :comicId")
    fun setTime(comicId: Int, time: Calendar)

    @Query("UPDATE comic_download_job SET cover_uri = :cover WHERE comic_id = :comicId")
    fun setCover(comicId: Int, cover: String)

    @Query("DELETE FROM comic_download_job WHERE comic_id IN (:ids)")
    fun deleteByIds(ids: List<Int>)

    @Query("DELETE FROM comic_download_job WHERE series_id IN (:seriesIds)")
    fun deleteBySeries(seriesIds: List<String>)

    @Query("DELETE FROM comic_download_job")
    fun deleteAll()
}
