package app.db.entity

import androidx.room.Dao

/**
 * Room generates the implementation of this DAO for the animate_record table.
 */
@Dao
interface AnimateRecordDao {

}
