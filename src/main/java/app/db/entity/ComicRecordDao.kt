package app.db.entity

import androidx.room.Dao

/**
 * Room generates the implementation of this DAO for comic_read_record_table.
 */
@Dao
interface ComicRecordDao {


}
