/*
 * Room access for comic reading records: inserts replace on a serialId conflict, update matches
 * existing rows by serialId and leaves unmatched ones untouched, and each read lists the newest
 * create_time_milli first.
 */
package app.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ComicRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: ComicRecord)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(records: List<ComicRecord>)

    @Update
    suspend fun update(records: List<ComicRecord>)

    @Query("SELECT * FROM comic_read_record_table ORDER BY create_time_milli DESC")
    fun getAllRecords(): List<ComicRecord>

    /**
     * time is the cutoff in the same units as create_time_milli; rows at or after it come here and
     * strictly earlier ones from getEarlier, so the two never overlap.
     */
    @Query("SELECT * FROM comic_read_record_table WHERE create_time_milli >= :time ORDER BY create_time_milli DESC")
    fun getInLastWeek(time: Long): List<ComicRecord>

    @Query("SELECT * FROM comic_read_record_table WHERE create_time_milli < :time ORDER BY create_time_milli DESC")
    fun getEarlier(time: Long): List<ComicRecord>

    /**
     * Null on an empty table.
     */
    @Query("SELECT * FROM comic_read_record_table ORDER BY create_time_milli DESC LIMIT 1")
    fun getLast(): ComicRecord?

    @Query("SELECT * FROM comic_read_record_table WHERE type = :type ORDER BY create_time_milli DESC LIMIT 1")
    fun getLastByType(type: Int): ComicRecord?

    @Query("DELETE FROM comic_read_record_table WHERE serialId IN (:serialIds)")
    fun deleteRecords(serialIds: List<String>)

    @Query("DELETE FROM comic_read_record_table")
    fun clear()
}
