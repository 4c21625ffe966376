/*
 * Room queries over local_video: LiveData lists split by one state, which Room reruns when the
 * table changes, reads of one row by id, and writes.
 */
package fb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tormetra.model.type.DownloadState
import download.DownloadJob2

/**
 * The episodes downloaded for offline play (table local_video).
 */
@Dao
interface LocalVideoDao {

    @Query("SELECT * FROM local_video WHERE state = :state ORDER BY create_time DESC")
    fun getByState(state: DownloadState): LiveData<List<DownloadJob2>>

    /**
     * Returns every row not in the given state, newest first, so with the same state it and
     * getByState together cover all rows.
     */
    @Query("SELECT * FROM local_video WHERE state != :state ORDER BY create_time DESC")
    fun getNotIn(state: DownloadState): LiveData<List<DownloadJob2>>

    /**
     * Emits null while no row has this id, including after delete removes it.
     */
    @Query("SELECT * FROM local_video WHERE id = :id")
    fun getLive(id: Int): LiveData<DownloadJob2?>

    @Query("SELECT * FROM local_video WHERE id = :id")
    fun get(id: Int): DownloadJob2?

    @Query("SELECT * FROM local_video")
    fun getAll(): List<DownloadJob2>

    @Query("SELECT COUNT(*) FROM local_video WHERE state != :state")
    fun countNotIn(state: DownloadState): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(job: DownloadJob2)

    /**
     * Overwrites the stored row with the same primary key; unlike insert, it adds nothing when no
     * such row exists.
     */
    @Update
    suspend fun update(job: DownloadJob2)

    @Query("DELETE FROM local_video WHERE id = :id")
    fun delete(id: Int)

    @Query("DELETE FROM local_video")
    fun deleteAll()
}
