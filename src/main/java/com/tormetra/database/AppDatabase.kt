/*
 * Declares a Room database at schema version 2 over two entity classes, with two DAO accessors
 * that Room implements in generated code. The companion holds a shared nullable instance and the
 * step that upgrades a version 1 database to version 2. exportSchema = false stops Room from
 * writing schema JSON files at build time.
 */
package com.tormetra.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eb.Converters
import fb.ComicDownloadJobDao
import fb.LocalVideoDao
import gb.DownloadJob
import download.DownloadJob2

@TypeConverters(Converters::class)
@Database(
    entities = [
        DownloadJob::class,
        DownloadJob2::class,
    ],
    version = 2,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun comicDownloadJobDao(): ComicDownloadJobDao

    abstract fun localVideoDao(): LocalVideoDao


    companion object {

        @JvmField
        @Volatile
        var instance: AppDatabase? = null

        // Adds the local_video table introduced in schema version 2
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // Room checks the migrated table against its entity definition afterwards, so these
            // column names, types and nullability must match the entity exactly or opening the
            // database fails.
            override fun migrate(database: SupportSQLiteDatabase) {
                // IF NOT EXISTS lets this statement run without error when the table is already
                // there.
                database.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS local_video (
                        id INTEGER PRIMARY KEY NOT NULL,
                        animate_id INTEGER NOT NULL,
                        cover TEXT NOT NULL,
                        media TEXT NOT NULL,
                        title TEXT NOT NULL,
                        duration TEXT NOT Null,
                        state TEXT NOT NULL,
                        folder TEXT NOT NULL,
                        create_time INTEGER NOT NULL
                    )
                    """.trimIndent()
                )
                // The unique index means no two rows in local_video can share an animate_id.
                database.execSQL(
                    """
                    CREATE UNIQUE INDEX IF NOT EXISTS index_local_video_animate_id 
                    ON local_video (animate_id)
                    """.trimIndent()
                )
            }
        }

    }

}
