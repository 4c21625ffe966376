/*
 * Wraps an AnimateRecordDao, converting its AnimateRecord rows into AnimateBean objects for reads
 * and beans back into records for single inserts. Most calls block the caller with runBlocking
 * until the DAO work finishes on the IO dispatcher, so they return results directly. Inserting a
 * single bean instead launches on uiScope and returns at once.
 */
package com.tormetra.activity.animate.record

import androidx.lifecycle.ViewModel
import app.db.entity.AnimateRecord
import app.db.entity.AnimateRecordDao
import com.tormetra.model.bean.AnimateBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class AnimateRecordViewModel(private val dao: AnimateRecordDao) : ViewModel() {

    /**
     * Parent job of uiScope, which runs coroutines on the main dispatcher.
     */
    private val viewModelJob = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Copies the display fields, with createTimeMilli becoming updateTime; the record's type is
     * not set on the bean.
     */
    private fun toBean(record: AnimateRecord): AnimateBean = AnimateBean().apply {
        id = record.id
        name = record.title
        coverUrl = record.cover
        length = record.length
        updateTime = record.createTimeMilli
    }

    /**
     * Stamps createTimeMilli with the current time, so the stored time is when the record is built
     * for insert, not the bean's updateTime.
     */
    private fun toRecord(bean: AnimateBean): AnimateRecord = AnimateRecord(
        id = bean.id, title = bean.name, cover = bean.coverUrl,
        length = bean.length, type = bean.type.typeValue, createTimeMilli = System.currentTimeMillis()
    )

    fun clearRecord() {
        // Blocks the calling thread until the clear finishes on IO.
        runBlocking {
            withContext(Dispatchers.IO) {
                dao.clear()
            }
        }
    }

    fun getAllRecord(): List<AnimateBean> {
        return runBlocking(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                dao.getAll().map { toBean(it) }
            }
        }
    }

    fun getLastRecord(): AnimateBean? {
        return runBlocking(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                dao.getLast()?.let { toBean(it) }
            }
        }
    }

    fun getRecordEarlier(range: Long): List<AnimateBean> {
        return runBlocking(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                dao.getEarlier(range).map { toBean(it) }
            }
        }
    }

    fun getRecordInLastWeek(range: Long): List<AnimateBean> {
        return runBlocking(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                dao.getInLastWeek(range).map { toBean(it) }
            }
        }
    }

    fun getTypeLastRecord(type: Int): AnimateBean? {
        return runBlocking(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                dao.getLastByType(type)?.let { toBean(it) }
            }
        }
    }

    fun insert(bean: AnimateBean) {
        // Not awaited: the record may be written after this returns, on the main dispatcher.
        uiScope.launch {
            dao.insert(toRecord(bean))
        }
    }

    fun insert(records: List<AnimateRecord>) {
        runBlocking(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                dao.insert(records)
            }
        }
    }

    fun deleteRecords(ids: List<Int>) {
        // Calls the DAO directly inside runBlocking on IO and blocks until it returns.
        runBlocking(Dispatchers.IO) { dao.deleteRecords(ids) }
    }
}
