/*
 * Room access for animate_record: inserts replace any row with the same id, and every read returns
 * rows newest first by create_time_milli.
 */
package app.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AnimateRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: AnimateRecord)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(records: List<AnimateRecord>)

    @Query("SELECT * FROM animate_record ORDER BY create_time_milli DESC")
    fun getAll(): List<AnimateRecord>

    /**
     * time is compared against create_time_milli; this and getEarlier split the table at that
     * instant without overlap, and a row exactly at the cutoff falls here.
     */
    @Query("SELECT * FROM animate_record WHERE create_time_milli >= :time ORDER BY create_time_milli DESC")
    fun getInLastWeek(time: Long): List<AnimateRecord>

    @Query("SELECT * FROM animate_record WHERE create_time_milli < :time ORDER BY create_time_milli DESC")
    fun getEarlier(time: Long): List<AnimateRecord>

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM animate_record ORDER BY create_time_milli DESC LIMIT 1")
    fun getLast(): AnimateRecord?

    @Query("SELECT * FROM animate_record WHERE type = :type ORDER BY create_time_milli DESC LIMIT 1")
    fun getLastByType(type: Int): AnimateRecord?

    @Query("DELETE FROM animate_record WHERE id IN (:ids)")
    fun deleteRecords(ids: List<Int>)

    @Query("DELETE FROM animate_record")
    fun clear()
}
