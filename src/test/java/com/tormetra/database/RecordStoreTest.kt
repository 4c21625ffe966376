/*
 * Robolectric tests of the record database through the record view models. Koin is started in the
 * constructor with only the storage module, so no application class or server takes part. tearDown
 * clears every table on the IO dispatcher and stops Koin, so each test starts from empty tables.
 */
package com.tormetra.database

import app.db.entity.AnimateRecord
import app.db.entity.ComicRecord
import app.db.entity.FictionRecord
import com.tormetra.activity.animate.record.AnimateRecordViewModel
import com.tormetra.activity.comic.intro.record.RecordViewModel
import com.tormetra.activity.fiction.record.FictionRecordViewModel
import di.AppModules
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Reading and watch history kept in the record database, newest first. */
@RunWith(RobolectricTestRunner::class)
class RecordStoreTest {

    init {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(AppModules.storage) }
    }

    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        runBlocking(Dispatchers.IO) { koin.get<ComicRecordDatabase>().clearAllTables() }
        stopKoin()
    }

    @Test
    fun comicRecordsReadBackNewestFirstAndSplitByWeek() {
        val records = RecordViewModel(koin.get())
        // week is the cutoff for the split. Records stamped above it count as the last week, and
        // those below it as earlier.
        val week = 1_000_000L
        records.insert(listOf(
            ComicRecord("s1", id = 1, title = "One", type = 0, createTimeMilli = week - 10),
            ComicRecord("s2", id = 2, title = "Two", type = 1, createTimeMilli = week + 20),
            ComicRecord("s3", id = 3, title = "Three", type = 0, createTimeMilli = week - 5),
        ))
        // saving a serial again replaces its row
        records.insert(listOf(ComicRecord("s1", id = 1, title = "One", lastPage = 7, type = 0, createTimeMilli = week + 30)))

        // Newest first after the replace: s1 at week+30, s2 at week+20, s3 at week-5.
        assertEquals(listOf(1, 2, 3), records.getAll().map { it.comicId })
        assertEquals(7, records.getLast()!!.lastPage)
        // Of the two type-0 records, s1 is newer than s3.
        assertEquals(1, records.getTypeLast(0)!!.comicId)
        // s1 and s2 lie above week, while s3, at week-5, lies below it.
        assertEquals(listOf(1, 2), records.getInLastWeek(week).map { it.comicId })
        assertEquals(listOf(3), records.getEarlier(week).map { it.comicId })

        // Rows are deleted by their serial keys, not by comic ids.
        records.deleteRecords(listOf("s1", "s3"))
        assertEquals(listOf(2), records.getAll().map { it.comicId })
        records.clearRecord()
        assertNull(records.getLast())
    }

    @Test
    fun watchAndNovelRecordsReadBackNewestFirst() {
        val animates = AnimateRecordViewModel(koin.get())
        animates.insert(listOf(AnimateRecord(5, "Ep 5", "c", "24:00", 2, 200), AnimateRecord(6, "Ep 6", "c", "24:00", 1, 300)))
        // Id 6 has the larger time, 300 against 200, so it comes first.
        assertEquals(listOf(6, 5), animates.getAllRecord().map { it.id })
        // Only times below 250 are kept, which leaves id 5 at 200.
        assertEquals(listOf(5), animates.getRecordEarlier(250).map { it.id })
        // Id 5 is the only record saved with 2 in the position this lookup matches.
        assertEquals(5, animates.getTypeLastRecord(2)!!.id)

        val novels = FictionRecordViewModel(koin.get())
        novels.insert(listOf(FictionRecord(8, "N8", "d", 0.5f, 100), FictionRecord(9, "N9", "d", 0.25f, 400)))
        assertEquals(listOf(9, 8), novels.getAllRecord().map { it.id })
        // The indexing operator looks a record up by its id.
        assertEquals(0.5f, novels[8]!!.record)
        assertEquals(9, novels.getLast()!!.id)
    }
}
