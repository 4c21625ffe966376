/*
 * Maps ComicRecord objects to and from comic_read_record_table rows through Room. The constructor
 * builds three reusable statements against the given database: an INSERT OR REPLACE adapter, an
 * UPDATE OR ABORT adapter that matches on serialId, and a DELETE of all rows. getAllRecords runs a
 * SELECT, resolves each column's index by name once, then builds one ComicRecord per row, newest
 * create_time_milli first. Booleans travel as integers both ways: true is written as 1 and any
 * non-zero value reads back as true.
 */
package app.db.entity;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ComicRecordDaoImpl implements ComicRecordDao {
   /**
    * Database that every statement and query in this class runs against.
    */
   public final RoomDatabase __db;

   public final EntityInsertionAdapter<ComicRecord> __insertionAdapterOfComicRecord;

   public final EntityDeletionOrUpdateAdapter<ComicRecord> __updateAdapterOfComicRecord;

   public final SharedSQLiteStatement __preparedStmtOfClear;

   public ComicRecordDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfComicRecord = new EntityInsertionAdapter<ComicRecord>(__db) {
         @Override
         public String createQuery() {
            // A record whose unique or primary key already exists replaces the old row instead of
            // failing; the 18 placeholders follow the column list order.
            return "INSERT OR REPLACE INTO `comic_read_record_table` (`serialId`,`comic_id`,`comic_title`,`comic_series`,`comic_subtitle`,`comic_cover`,`comic_chapter`,`comic_volume`,`comic_max_chapter`,`comic_max_volume`,`comic_pages`,`last_read_page`,`comic_seres`,`comic_season`,`comic_favorite`,`comic_new_update`,`type`,`create_time_milli`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ComicRecord value) {
            // serialId may be null and goes through bindNull; the numeric fields below are bound
            // directly with no null check.
            if (value.serialId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.serialId);
            }
            stmt.bindLong(2, value.id);
            if (value.title == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.title);
            }
            if (value.seriesTitle == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.seriesTitle);
            }
            if (value.subtitle == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.subtitle);
            }
            if (value.cover == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.cover);
            }
            stmt.bindLong(7, value.chapter);
            stmt.bindLong(8, value.volume);
            stmt.bindLong(9, value.maxChapter);
            stmt.bindLong(10, value.maxVolume);
            stmt.bindLong(11, value.pages);
            stmt.bindLong(12, value.lastPage);
            // SQLite has no boolean type, so isSeries, isFavorite and isNew are stored as 1 or 0;
            // isSeries goes to the column spelled comic_seres.
            final int _tmp = value.isSeries ? 1 : 0;
            stmt.bindLong(13, _tmp);
            stmt.bindLong(14, value.season);
            final int _tmp_1 = value.isFavorite ? 1 : 0;
            stmt.bindLong(15, _tmp_1);
            final int _tmp_2 = value.isNew ? 1 : 0;
            stmt.bindLong(16, _tmp_2);
            stmt.bindLong(17, value.type);
            stmt.bindLong(18, value.createTimeMilli);
         }
      };
      this.__updateAdapterOfComicRecord = new EntityDeletionOrUpdateAdapter<ComicRecord>(__db) {
         @Override
         public String createQuery() {
            // Rows are matched by serialId; if none matches nothing changes, and a constraint
            // conflict aborts this statement rather than replacing rows.
            return "UPDATE OR ABORT `comic_read_record_table` SET `serialId` = ?,`comic_id` = ?,`comic_title` = ?,`comic_series` = ?,`comic_subtitle` = ?,`comic_cover` = ?,`comic_chapter` = ?,`comic_volume` = ?,`comic_max_chapter` = ?,`comic_max_volume` = ?,`comic_pages` = ?,`last_read_page` = ?,`comic_seres` = ?,`comic_season` = ?,`comic_favorite` = ?,`comic_new_update` = ?,`type` = ?,`create_time_milli` = ? WHERE `serialId` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement stmt, ComicRecord value) {
            if (value.serialId == null) {
               stmt.bindNull(1);
            } else {
               stmt.bindString(1, value.serialId);
            }
            stmt.bindLong(2, value.id);
            if (value.title == null) {
               stmt.bindNull(3);
            } else {
               stmt.bindString(3, value.title);
            }
            if (value.seriesTitle == null) {
               stmt.bindNull(4);
            } else {
               stmt.bindString(4, value.seriesTitle);
            }
            if (value.subtitle == null) {
               stmt.bindNull(5);
            } else {
               stmt.bindString(5, value.subtitle);
            }
            if (value.cover == null) {
               stmt.bindNull(6);
            } else {
               stmt.bindString(6, value.cover);
            }
            stmt.bindLong(7, value.chapter);
            stmt.bindLong(8, value.volume);
            stmt.bindLong(9, value.maxChapter);
            stmt.bindLong(10, value.maxVolume);
            stmt.bindLong(11, value.pages);
            stmt.bindLong(12, value.lastPage);
            final int _tmp = value.isSeries ? 1 : 0;
            stmt.bindLong(13, _tmp);
            stmt.bindLong(14, value.season);
            final int _tmp_1 = value.isFavorite ? 1 : 0;
            stmt.bindLong(15, _tmp_1);
            final int _tmp_2 = value.isNew ? 1 : 0;
            stmt.bindLong(16, _tmp_2);
            stmt.bindLong(17, value.type);
            stmt.bindLong(18, value.createTimeMilli);
            // Position 19 feeds the WHERE clause with the same serialId as position 1; a null
            // serialId makes the comparison NULL, so no row is updated.
            if (value.serialId == null) {
               stmt.bindNull(19);
            } else {
               stmt.bindString(19, value.serialId);
            }
         }
      };
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            // Executing this removes every row of the table.
            final String _query = "DELETE FROM comic_read_record_table";
            return _query;
         }
      };
   }

   @Override
   public List<ComicRecord> getAllRecords() {
      // Newest first: rows created at 5000 and 2000 ms come back in that order.
      final String _sql = "SELECT * FROM comic_read_record_table ORDER BY create_time_milli DESC";
      // Zero bind arguments since the SQL has no placeholders; the pooled query object goes back
      // through release() in the finally block.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Room rejects this blocking read when it is made inside a suspending transaction.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Indexes are looked up once, before the loop; getColumnIndexOrThrow throws
         // IllegalArgumentException if a column is absent, so a schema mismatch fails before any
         // row is read.
         final int _cursorIndexOfSerialId = CursorUtil.getColumnIndexOrThrow(_cursor, "serialId");
         final int _cursorIndexOfComicId = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_id");
         final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_title");
         final int _cursorIndexOfSeriesTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_series");
         final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_subtitle");
         final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_cover");
         final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_chapter");
         final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_volume");
         final int _cursorIndexOfMaxChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_max_chapter");
         final int _cursorIndexOfMaxVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_max_volume");
         final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_pages");
         final int _cursorIndexOfLastPage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_read_page");
         final int _cursorIndexOfIsSeries = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_seres");
         final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_season");
         final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_favorite");
         final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "comic_new_update");
         final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         final int _cursorIndexOfCreateTimeMilli = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time_milli");
         // Sized to the row count; an empty table yields an empty list, not null.
         final List<ComicRecord> _result = new ArrayList<ComicRecord>(_cursor.getCount());
         // The cursor starts before the first row, so each pass reads exactly one row and the loop
         // ends after the last.
         while(_cursor.moveToNext()) {
            final ComicRecord _item;
            final String _tmpSerialId;
            _tmpSerialId = _cursor.getString(_cursorIndexOfSerialId);
            final int _tmpComicId;
            _tmpComicId = _cursor.getInt(_cursorIndexOfComicId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSeriesTitle;
            _tmpSeriesTitle = _cursor.getString(_cursorIndexOfSeriesTitle);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final String _tmpCover;
            _tmpCover = _cursor.getString(_cursorIndexOfCover);
            final int _tmpChapter;
            _tmpChapter = _cursor.getInt(_cursorIndexOfChapter);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            final int _tmpMaxChapter;
            _tmpMaxChapter = _cursor.getInt(_cursorIndexOfMaxChapter);
            final int _tmpMaxVolume;
            _tmpMaxVolume = _cursor.getInt(_cursorIndexOfMaxVolume);
            final int _tmpPages;
            _tmpPages = _cursor.getInt(_cursorIndexOfPages);
            final int _tmpLastPage;
            _tmpLastPage = _cursor.getInt(_cursorIndexOfLastPage);
            final boolean _tmpIsSeries;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSeries);
            // Any non-zero stored value counts as true: 2 reads as true, 0 as false.
            _tmpIsSeries = _tmp != 0;
            final int _tmpSeason;
            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final boolean _tmpIsNew;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_2 != 0;
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final long _tmpCreateTimeMilli;
            _tmpCreateTimeMilli = _cursor.getLong(_cursorIndexOfCreateTimeMilli);
            // Arguments follow the same order as the insert statement's column list.
            _item = new ComicRecord(_tmpSerialId,_tmpComicId,_tmpTitle,_tmpSeriesTitle,_tmpSubtitle,_tmpCover,_tmpChapter,_tmpVolume,_tmpMaxChapter,_tmpMaxVolume,_tmpPages,_tmpLastPage,_tmpIsSeries,_tmpSeason,_tmpIsFavorite,_tmpIsNew,_tmpType,_tmpCreateTimeMilli);
            _result.add(_item);
         }
         return _result;
      } finally {
         // Closing the cursor and releasing the statement run even if reading a row throws.
         _cursor.close();
         _statement.release();
      }
   }
}
