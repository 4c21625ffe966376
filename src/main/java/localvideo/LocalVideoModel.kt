/*
 * Keeps each episode download as a repository job plus a WorkManager request and changes both
 * together: tryDownload stores then enqueues, pause cancels and marks the job paused, resume marks
 * it running and enqueues anew, and delete and clearAll cancel work and remove files before rows.
 * Progress is read from the playlist on disk.
 */
package localvideo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.tormetra.activity.animate.download.worker.VideoDownloadWorker
import com.tormetra.model.bean.AnimateBean
import com.tormetra.model.type.DownloadState
import com.tormetra.model.type.MediaType
import db.LocalVideoRepository
import download.DownloadJob2
import java.io.File
import kotlinx.coroutines.runBlocking

/**
 * Starts, pauses, resumes and deletes the episode downloads: each runs as a [VideoDownloadWorker]
 * tagged "video" and its id; its files stay in <files>/video/<id>.
 */
class LocalVideoModel(private val context: Context, private val repo: LocalVideoRepository) {

    private val workManager get() = WorkManager.getInstance(context)

    fun folder(id: Int?): File =
        File(File(context.filesDir, "video"), id?.toString() ?: "").apply { mkdirs() }

    /** False when the queue already holds [MAX_JOBS] unfinished downloads. */
    suspend fun tryDownload(bean: AnimateBean): Boolean {
        // A job already stored counts as success and enqueues nothing, so repeated taps add no
        // second worker.
        repo.findJob(bean.id)?.let { return true }
        // Checked before adding: with 49 unfinished jobs a new one is accepted, with 50 it is
        // refused.
        if (repo.unfinishedCount() >= MAX_JOBS) return false
        repo.addJob(
            DownloadJob2(
                bean.id, bean.id, bean.coverUrl, bean.mediaUrl[MediaType.LOW] ?: "", bean.name,
                bean.length, DownloadState.ING, folder(bean.id).path, System.currentTimeMillis()
            )
        )
        enqueue(bean.id)
        return true
    }

    private fun enqueue(id: Int) {
        // The shared tag lets runningWorkers and clearAll reach every download; the id tag lets
        // cancel reach only this one.
        val request = OneTimeWorkRequestBuilder<VideoDownloadWorker>()
            .setInputData(workDataOf(VideoDownloadWorker.KEY_ID to id))
            .addTag(TAG)
            .addTag(id.toString())
            .build()
        workManager.enqueue(request)
    }

    /**
     * Blocks the caller until the row is updated; an unknown id changes nothing.
     */
    private fun setState(id: Int, state: DownloadState) = runBlocking {
        repo.findJob(id)?.let { repo.updateJob(it.copy(state = state)) }
    }

    fun cancel(id: Int) {
        workManager.cancelAllWorkByTag(id.toString())
    }

    fun pauseDownload(id: Int) {
        cancel(id)
        setState(id, DownloadState.PAUSED)
    }

    fun resumeDownload(id: Int) {
        setState(id, DownloadState.ING)
        enqueue(id)
    }

    fun runningWorkers(): LiveData<List<WorkInfo>> = workManager.getWorkInfosByTagLiveData(TAG)

    /** Share of the playlist's segments already on disk, in percent. */
    fun currentProgress(job: DownloadJob2): Int {
        val playlist = File(job.folder, "${job.title}.m3u8").takeIf { it.exists() } ?: return 0
        // Non-blank lines not starting with # are segments, and one not starting with http is
        // taken as already local. With 8 segments of which 6 are local, the result is 6 * 100 / 8
        // = 75.
        val segments = playlist.readLines().filter { it.isNotBlank() && !it.startsWith("#") }
        if (segments.isEmpty()) return 0
        return segments.count { !it.startsWith("http") } * 100 / segments.size
    }

    fun delete(id: Int): Boolean {
        cancel(id)
        // The row is removed only when the folder was fully removed, so a failed delete leaves the
        // job listed.
        val deleted = folder(id).deleteRecursively()
        if (deleted) runBlocking { repo.deleteJob(id) }
        return deleted
    }

    fun clearAll() {
        workManager.cancelAllWorkByTag(TAG)
        folder(null).deleteRecursively()
        runBlocking { repo.deleteAll() }
    }

    companion object {
        const val TAG = "video"
        const val MAX_JOBS = 50
    }
}
