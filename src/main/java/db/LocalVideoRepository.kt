/*
 * Stores offline episode jobs through the DAO. Screens get LiveData split by completion, and the
 * downloader gets suspend reads, counts and writes keyed by episode id.
 */
package db

import androidx.lifecycle.LiveData
import com.tormetra.model.type.DownloadState
import download.DownloadJob2
import fb.LocalVideoDao

/**
 * The episodes kept for offline play, one job per episode id.
 */
class LocalVideoRepository(private val dao: LocalVideoDao) {

    /**
     * Every state but COMPLETE, the same set unfinishedCount counts, so paused or failed episodes
     * are listed here too.
     */
    fun startedJobs(): LiveData<List<DownloadJob2>> = dao.getNotIn(DownloadState.COMPLETE)

    fun completedJobs(): LiveData<List<DownloadJob2>> = dao.getByState(DownloadState.COMPLETE)

    fun getLocalVideoLive(id: Int): LiveData<DownloadJob2?> = dao.getLive(id)

    suspend fun findJob(id: Int): DownloadJob2? = dao.get(id)

    suspend fun allJobs(): List<DownloadJob2> = dao.getAll()

    suspend fun unfinishedCount(): Int = dao.countNotIn(DownloadState.COMPLETE)

    suspend fun addJob(job: DownloadJob2) = dao.insert(job)

    suspend fun updateJob(job: DownloadJob2) = dao.update(job)

    suspend fun deleteJob(id: Int) = dao.delete(id)

    suspend fun deleteAll() = dao.deleteAll()
}
