/*
 * Converts between stored FictionRecord rows and FictionBean objects and passes reads and writes
 * through to FictionRecordDao. Most calls block the calling thread until the DAO work on the IO
 * dispatcher finishes, so results come back directly. Inserting a single bean instead launches in
 * a scope owned by this ViewModel and returns at once.
 */
package com.tormetra.activity.fiction.record

import androidx.lifecycle.ViewModel
import app.db.entity.FictionRecord
import app.db.entity.FictionRecordDao
import com.tormetra.model.bean.FictionBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FictionRecordViewModel(
    private val dao: FictionRecordDao
) : ViewModel() {
    private val viewModelJob = Job()
    /**
     * Uses the Main dispatcher plus viewModelJob, so cancelling the job in onCleared stops any
     * launched insert that is still pending.
     */
    private val uiScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    /**
     * The two types name their fields differently: title maps to name, line to record, and
     * createTimeMilli to updateTime.
     */
    private fun FictionRecord.toBean() = FictionBean().apply {
        id = this@toBean.id
        name = this@toBean.title
        desc = this@toBean.desc
        record = this@toBean.line
        updateTime = this@toBean.createTimeMilli
    }

    /**
     * The bean's updateTime is ignored, so each saved record is stamped with the time it is
     * converted.
     */
    private fun FictionBean.toRecord() = FictionRecord(
        id = this@toRecord.id,
        title = this@toRecord.name,
        desc = this@toRecord.desc,
        line = this@toRecord.record,
        createTimeMilli = System.currentTimeMillis()
    )

    /*小说*/
    fun clearRecord() {
        runBlocking { withContext(Dispatchers.IO) { dao.clearRecord() } }
    }

    operator fun get(key: Int) =
        runBlocking(Dispatchers.IO) { withContext(Dispatchers.IO) { dao.get(key)?.toBean() } }

    fun getAllRecord() =
        runBlocking(Dispatchers.IO) { withContext(Dispatchers.IO) { dao.getAllRecord().map { it.toBean() } } }

    fun getLast() =
        runBlocking(Dispatchers.IO) { withContext(Dispatchers.IO) { dao.last()?.toBean() } }

    fun getRecordEarlier(range: Long) =
        runBlocking(Dispatchers.IO) { withContext(Dispatchers.IO) { dao.getRecordEarlier(range).map { it.toBean() } } }

    fun getRecordInLastWeek(range: Long) =
        runBlocking(Dispatchers.IO) { withContext(Dispatchers.IO) { dao.getRecordInLastWeek(range).map { it.toBean() } } }

    fun insert(bean: FictionBean) {
        // This returns before the write runs, so an immediate read may not see the new record yet.
        uiScope.launch { dao.insert(bean.toRecord()) }
    }

    fun insert(records: List<FictionRecord>) {
        runBlocking(Dispatchers.IO) { withContext(Dispatchers.IO) { dao.insert(records) } }
    }

    fun deleteRecords(ids: List<Int>) {
        runBlocking(Dispatchers.IO) { dao.deleteRecords(ids) }
    }
}
