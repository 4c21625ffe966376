/*
 * Holds Room statement objects for the animate_record table, built once in the constructor against
 * the given database: an insertion adapter that writes an AnimateRecord with INSERT OR REPLACE,
 * and a shared statement that deletes every row. Each bind fills the placeholders in the order of
 * its query's column list, so positions 1 to 6 must stay aligned with that list.
 */
package app.db.entity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AnimateRecordDaoImpl implements AnimateRecordDao {
   public final RoomDatabase __db;

   public final EntityInsertionAdapter<AnimateRecord> __insertionAdapterOfAnimateRecord;

   public final SharedSQLiteStatement __preparedStmtOfClear;

   public AnimateRecordDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfAnimateRecord = new EntityInsertionAdapter<AnimateRecord>(__db) {
         @Override
         public String createQuery() {
            // On a unique or primary-key conflict SQLite drops the old row and inserts this one,
            // so saving a record whose key already exists overwrites it.
            return "INSERT OR REPLACE INTO `animate_record` (`id`,`title`,`cover_url`,`length`,`type`,`create_time_milli`) VALUES (?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, AnimateRecord value) {
            stmt.bindLong(1, value.id);
            // Nullable text fields go through bindNull, since bindString does not accept null.
            if (value.title == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.title);
            }
            if (value.cover == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.cover);
            }
            if (value.length == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.length);
            }
            stmt.bindLong(5, value.type);
            stmt.bindLong(6, value.createTimeMilli);
         }
      };
      new EntityDeletionOrUpdateAdapter<AnimateRecord>(__db) {
         @Override
         public String createQuery() {
            return "UPDATE OR ABORT `animate_record` SET `id` = ?,`title` = ?,`cover_url` = ?,`length` = ?,`type` = ?,`create_time_milli` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, AnimateRecord value) {
            stmt.bindLong(1, value.id);
            if (value.title == null) {
               stmt.bindNull(2);
            } else {
               stmt.bindString(2, value.title);
            }
            if (value.cover == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.cover);
            }
            if (value.length == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.length);
            }
            stmt.bindLong(5, value.type);
            stmt.bindLong(6, value.createTimeMilli);
            stmt.bindLong(7, value.id);
         }
      };
      // SharedSQLiteStatement lets the compiled DELETE be reused; with no WHERE clause it empties
      // the table.
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            final String _query = "DELETE FROM animate_record";
            return _query;
         }
      };
   }
}
