/*
 * Defines the Room database that stores comic, anime and fiction records, with one DAO for each of
 * the three entity tables. Callers get the DAOs through getDatabase, which builds a single
 * instance on first use and caches it in a volatile field. MIGRATION_1_2 upgrades a version 1 file
 * by adding two columns to the comic table and creating the anime and fiction tables.
 */
package com.tormetra.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.entity.AnimateRecord
import app.db.entity.AnimateRecordDao
import app.db.entity.ComicRecord
import app.db.entity.ComicRecordDao
import app.db.entity.FictionRecord
import app.db.entity.FictionRecordDao

/**
 * The version must stay equal to the end version of the last registered migration; no fallback is
 * set, so a version 1 file can only open through MIGRATION_1_2.
 */
@Database(
    entities = [
        ComicRecord::class,
        AnimateRecord::class,
        FictionRecord::class
    ],
    version = 2,
    exportSchema = false
)
abstract class ComicRecordDatabase : RoomDatabase() {
    abstract val comicRecordDao: ComicRecordDao
    abstract val animateRecordDao: AnimateRecordDao
    abstract val fictionRecordDao: FictionRecordDao
    companion object {

        @Volatile
        private var INSTANCE: ComicRecordDatabase? = null

        /**
         * SQLite needs a default when ALTER TABLE adds a NOT NULL column, so existing comic rows
         * get '' and 0, and the created tables must match what Room expects for the entities.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `comic_read_record_table` ADD COLUMN `comic_series` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `comic_read_record_table` ADD COLUMN `type` INTEGER NOT NULL DEFAULT 0")
                database.execSQL("CREATE TABLE IF NOT EXISTS `animate_record` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `cover_url` TEXT NOT NULL, `length` TEXT NOT NULL, `type` INTEGER NOT NULL, `create_time_milli` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `fiction_record` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `desc` TEXT NOT NULL, `read_line` REAL NOT NULL, `create_time_milli` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }

        /**
         * The null check and the build share one lock, so concurrent first calls get one instance,
         * and the cached database holds only the application context.
         */
        fun getDatabase(context: Context): ComicRecordDatabase {
            synchronized(this) {
                return INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ComicRecordDatabase::class.java,
                    "comic_record_database"
                ).addMigrations(MIGRATION_1_2).build().also {
                    INSTANCE = it
                }
            }
        }
    }
}
