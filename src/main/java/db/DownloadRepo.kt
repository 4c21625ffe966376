/*
 * Keeps comic download jobs in the DAO and hands them out as LiveData for screens or as suspend
 * lists for workers. addJob alone picks a job's first state. The other setters rewrite the state,
 * progress, time or cover of a job found by comic id. The deletes remove jobs by id, by series or
 * all at once.
 */
package db

import androidx.lifecycle.LiveData
import com.tormetra.model.type.DownloadState
import fb.ComicDownloadJobDao
import gb.DownloadJob
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The comic download jobs. A new job starts at once while fewer than [MAX_RUNNING] download, else
 * it waits; the queue holds at most [MAX_JOBS] unfinished jobs.
 */
class DownloadRepo(private val dao: ComicDownloadJobDao) {

    fun getJobsLiveData(): LiveData<List<DownloadJob>> = dao.getAll()

    fun getDownloadJobs(seriesId: String): LiveData<List<DownloadJob>> = dao.getBySeries(seriesId)

    suspend fun jobsOfSeries(seriesId: String): List<DownloadJob> = dao.listBySeries(seriesId)

    suspend fun getJob(comicId: Int): DownloadJob? = dao.get(comicId)

    suspend fun getDownloadingJobs(): List<DownloadJob> = dao.getByState(DownloadState.ING)

    /** Emits the stored job, or null when the queue is full. */
    fun addJob(job: DownloadJob): Flow<DownloadJob?> = flow {
        // A comic already queued is emitted as stored, before the limit check, so adding it again
        // never yields null and leaves its state untouched.
        val stored = dao.get(job.comicId)
        if (stored != null) {
            emit(stored)
            return@flow
        }
        // Completed jobs do not count: with 50 jobs in any other state, the next new job gets
        // null.
        if (dao.countNotIn(DownloadState.COMPLETE) >= MAX_JOBS) {
            emit(null)
            return@flow
        }
        // Only jobs in ING count as running, so waiting, paused or failed jobs leave room: with 2
        // downloading the new job is ING, with 3 it is WAIT.
        val state = if (getDownloadingJobs().size < MAX_RUNNING) DownloadState.ING else DownloadState.WAIT
        val added = job.copy(state = state)
        dao.insert(added)
        emit(added)
    }

    suspend fun updateState(comicId: Int, progress: Int, state: DownloadState) =
        dao.updateState(comicId, progress, state)

    suspend fun updateProgress(comicId: Int, progress: Int, state: DownloadState) =
        dao.updateState(comicId, progress, state)

    suspend fun setDownloading(comicId: Int) = dao.setState(comicId, DownloadState.ING)

    suspend fun pauseJob(comicId: Int) = dao.setState(comicId, DownloadState.PAUSED)

    suspend fun setError(comicId: Int) = dao.setState(comicId, DownloadState.ERROR)

    suspend fun updateCompleteTime(comicId: Int, time: Calendar) = dao.setTime(comicId, time)

    suspend fun updateCover(cover: String, comicId: Int) = dao.setCover(comicId, cover)

    suspend fun deleteByIds(ids: List<Int>) = dao.deleteByIds(ids)

    suspend fun deleteBySeries(seriesIds: List<String>) = dao.deleteBySeries(seriesIds)

    suspend fun deleteAllJobs() = dao.deleteAll()

    companion object {
        const val MAX_RUNNING = 3
        const val MAX_JOBS = 50
    }
}
