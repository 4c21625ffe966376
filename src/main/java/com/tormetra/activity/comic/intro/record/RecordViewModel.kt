/*
 * Converts between stored ComicRecord rows and the ComicBean objects the screens use, with toBean
 * on reads and toRecord on writes. Each DAO call runs through io, so results come back as plain
 * values to the caller.
 */
package com.tormetra.activity.comic.intro.record

import androidx.lifecycle.ViewModel
import app.db.entity.ComicRecord
import app.db.entity.ComicRecordDao
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.type.ComicType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The comic reading records, read and written on the IO dispatcher; the calls block until done.
 */
class RecordViewModel(private val dao: ComicRecordDao) : ViewModel() {

    /**
     * The constructor fields come positionally from the record, and the rest are set in apply.
     * updateTime takes the record's creation time, so update can write that time back unchanged.
     */
    private fun toBean(record: ComicRecord): ComicBean = ComicBean(
        record.id, record.serialId, record.cover, record.title, record.seriesTitle,
        record.chapter, record.pages, ComicType.getByValue(record.type)
    ).apply {
        volume = record.volume
        maxChapter = record.maxChapter
        maxVolume = record.maxVolume
        lastPage = record.lastPage
        seriesStamp = record.isSeries
        season = record.season
        isFavorite = record.isFavorite
        isNewTag = record.isNew
        updateTime = record.createTimeMilli
    }

    /**
     * runBlocking makes the calling thread wait until the IO-dispatcher block returns, including
     * on the main thread.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    fun getAll(): List<ComicBean> = io { dao.getAllRecords().map(::toBean) }

    fun getInLastWeek(time: Long): List<ComicBean> = io { dao.getInLastWeek(time).map(::toBean) }

    fun getEarlier(time: Long): List<ComicBean> = io { dao.getEarlier(time).map(::toBean) }

    fun getLast(): ComicBean? = io { dao.getLast()?.let(::toBean) }

    fun getTypeLast(type: Int): ComicBean? = io { dao.getLastByType(type)?.let(::toBean) }

    /**
     * insert(bean) also goes through here, so single and batch writes share one DAO call.
     */
    fun insert(records: List<ComicRecord>) = io { dao.insert(records) }

    /**
     * The arguments are positional, so their order must follow ComicRecord's constructor. time
     * defaults to now: insert stamps a fresh time, while update passes each bean's own updateTime.
     */
    private fun toRecord(bean: ComicBean, time: Long = System.currentTimeMillis()) = bean.run {
        ComicRecord(seriesHash, comicId, name, series, "", coverFullUrl, chapter, volume, maxChapter, maxVolume, pages,
            lastPage, seriesStamp, season, isFavorite, isNewTag, type.typeValue, time)
    }

    /** Keeps [bean] as the series' reading record, at its last page. */
    fun insert(bean: ComicBean) = insert(listOf(toRecord(bean)))

    /** Writes [beans] back over their records, each keeping its time. */
    fun update(beans: List<ComicBean>) = io { dao.update(beans.map { toRecord(it, it.updateTime) }) }

    fun deleteRecords(serialIds: List<String>) = io { dao.deleteRecords(serialIds) }

    fun clearRecord() = io { dao.clear() }
}
