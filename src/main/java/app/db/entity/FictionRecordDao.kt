/*
 * Room access for fiction_record: inserts replace any row sharing an id, get looks up one record
 * or returns null, and the list queries return rows newest first by create_time_milli.
 */
package app.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FictionRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(record: FictionRecord)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(records: List<FictionRecord>)

    @Query("SELECT * FROM fiction_record WHERE id = :id")
    fun get(id: Int): FictionRecord?

    @Query("SELECT * FROM fiction_record ORDER BY create_time_milli DESC")
    fun getAllRecord(): List<FictionRecord>

    /**
     * Rows at or after time come here and getRecordEarlier takes the rest, so together they cover
     * the table exactly once.
     */
    @Query("SELECT * FROM fiction_record WHERE create_time_milli >= :time ORDER BY create_time_milli DESC")
    fun getRecordInLastWeek(time: Long): List<FictionRecord>

    @Query("SELECT * FROM fiction_record WHERE create_time_milli < :time ORDER BY create_time_milli DESC")
    fun getRecordEarlier(time: Long): List<FictionRecord>

    /**
     * Null when the table is empty.
     */
    @Query("SELECT * FROM fiction_record ORDER BY create_time_milli DESC LIMIT 1")
    fun last(): FictionRecord?

    @Query("DELETE FROM fiction_record WHERE id IN (:ids)")
    fun deleteRecords(ids: List<Int>)

    @Query("DELETE FROM fiction_record")
    fun clearRecord()
}
