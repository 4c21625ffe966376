/*
 * Holds Room statements for the fiction_record table, built once in the constructor: an INSERT OR
 * REPLACE adapter that writes a FictionRecord through its getters, and a shared DELETE of every
 * row. Placeholders are filled in column-list order: id, title, desc, read_line,
 * create_time_milli.
 */
package app.db.entity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FictionRecordDaoImpl implements FictionRecordDao {
   public final RoomDatabase __db;

   public final EntityInsertionAdapter<FictionRecord> __insertionAdapterOfFictionRecord;

   public final SharedSQLiteStatement __preparedStmtOfClear;

   public FictionRecordDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfFictionRecord = new EntityInsertionAdapter<FictionRecord>(__db) {
         @Override
         public String createQuery() {
            // desc is quoted with backticks because DESC is an SQL keyword; a record whose key
            // already exists replaces the old row.
            return "INSERT OR REPLACE INTO `fiction_record` (`id`,`title`,`desc`,`read_line`,`create_time_milli`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, FictionRecord value) {
            stmt.bindLong(1, value.getId());
            // title and desc may be null and go through bindNull; the other values are bound
            // directly.
            if (value.getTitle() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getTitle());
            }
            if (value.getDesc() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getDesc());
            }
            // bindDouble stores read_line as a floating-point value, so a getLine() result of 12.5
            // would be kept rather than truncated.
            stmt.bindDouble(4, value.getLine());
            stmt.bindLong(5, value.getCreateTimeMilli());
         }
      };
      new EntityDeletionOrUpdateAdapter<FictionRecord>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `fiction_record` SET `id` = ?,`title` = ?,`desc` = ?,`read_line` = ?,`create_time_milli` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, FictionRecord value) {
            stmt.bindLong(1, value.getId());
            if (value.getTitle() == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.getTitle());
            }
            if (value.getDesc() == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.getDesc());
            }
            stmt.bindDouble(4, value.getLine());
            stmt.bindLong(5, value.getCreateTimeMilli());
            stmt.bindLong(6, value.getId());
         }
      };
      // Reusable compiled statement; running it empties fiction_record.
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM fiction_record";
            return _query;
         }
      };
   }
}
