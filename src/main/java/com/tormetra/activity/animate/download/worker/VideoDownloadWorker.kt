/*
 * Runs one stored download job in the background. It loads the job by the id in the work input,
 * then saves the cover image, the m3u8 playlist, the key and each .ts segment into the job folder,
 * rewriting the playlist after each save so that its URLs point at the local files. The steps run
 * in order as maps in one flow, each passing on the job, or the job paired with its playlist file.
 * A throw in any step marks the job ERROR and returns a failure that carries the message;
 * otherwise the job is stored as COMPLETE with a completion time.
 */
package com.tormetra.activity.animate.download.worker

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.tormetra.model.type.DownloadState
import db.LocalVideoRepository
import db.VideoRepository
import download.DownloadJob2
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Calendar

class VideoDownloadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * These are the keys for the input id, the per-segment progress value and the failure message
     * in the work Data.
     */
    companion object {
        const val KEY_ID = "ID"
        const val PROGRESS = "Progress"
        const val ERROR = "Error"
    }

    private val videoRepo: VideoRepository = KoinJavaComponent.get(VideoRepository::class.java)
    private val localRepo: LocalVideoRepository = KoinJavaComponent.get(LocalVideoRepository::class.java)
    private var id: Int? = inputData.keyValueMap[KEY_ID] as Int

    override suspend fun doWork(): Result {
        var result: Result? = null
        // getJob runs before the flow is built, so the catch below does not see its throws.
        val job = getJob(id)
        // catch receives any Throwable, including the Error instances thrown by the helpers, so
        // each step failure ends here.
        flow { emit(job) }
            .map { fetchCover(it); it }
            .map { it to getMediaData(it) }
            .map { fetchKey(it.first, it.second); it }
            .map { fetchTsData(it.first, it.second); it.first }
            .catch { e ->
                job.state = DownloadState.ERROR
                localRepo.updateJob(job)
                result = Result.failure(workDataOf(ERROR to e.message))
            }
            .collect {
                it.state = DownloadState.COMPLETE
                it.completedAt = Calendar.getInstance()
                localRepo.updateJob(it)
                result = Result.success()
            }
        return result ?: Result.failure()
    }

    /**
     * The download is skipped when cover.jpg exists. Otherwise job.cover changes from the remote
     * address to the local path and is persisted, so a later run skips the download.
     */
    private suspend fun fetchCover(job: DownloadJob2) {
        val cover = File(job.folder, "cover.jpg")
        if(!cover.exists()) {
            flow { emit(videoRepo.downloadImage(job.cover)) }
                .map { it.saveData(cover); cover }
                .collect {
                    job.cover = it.path
                    localRepo.updateJob(job)
                }
        }
    }
    private suspend fun getMediaData(job: DownloadJob2): File {
        val m3u8 = File(job.folder, "${job.title}.m3u8")
        val update = m3u8.exists()
        return fetchMediaData(job.media, m3u8, update)
    }
    private suspend fun fetchKey(job: DownloadJob2, file: File) {
        val fi = file.inputStream().use { it.readBytes() }.toString(Charsets.UTF_8)
        // This matches an http(s) URL that ends just before a double quote, such as a quoted URI
        // attribute. Only the first match is used.
        val p = "(https?://.*/.*.(?=\"))".toRegex()
        // With no match, the playlist is left unchanged and no key is fetched.
        val keyPath = p.find(fi)?.groupValues?.get(0) ?: return
        flow { emit(videoRepo.downloadFile(keyPath)) }
            .map { data ->
                val keyFile = File(job.folder, "key")
                data.saveData(keyFile)
                keyFile
            }
            // point the playlist at the local copy of the key
            .map { keyFile -> fi.replace(keyPath, "file://${keyFile.path}") }
            .collect { ByteArrayInputStream(it.toByteArray(Charsets.UTF_8)).saveData(file) }
    }
    private suspend fun fetchTsData(job: DownloadJob2, file: File) {
        var fi = file.inputStream().use { it.readBytes() }.toString(Charsets.UTF_8)
        // segments that are already stored locally
        val fileCount = """(file://.*/.*.ts.*)""".toRegex().findAll(fi).count()
        // Each remote segment URL maps to its last path segment as the local file name.
        // associateWith keeps one entry per distinct URL.
        val names = """(https?://.*/.*.ts.*)""".toRegex().findAll(fi).map { it.groupValues[0] }
            .associateWith { Uri.parse(it).lastPathSegment!! }

        names.entries.forEachIndexed { index, entry ->
            flow { emit(videoRepo.downloadFile(entry.key)) }
                .map { data ->
                    val segment = File(job.folder, entry.value)
                    val base = File(job.folder, ".").canonicalFile
                    // Keeps each segment inside job.folder; a name such as "../x.ts" fails this
                    // check, and the thrown Error ends the work as ERROR.
                    if (!segment.canonicalFile.path.startsWith(base.path + File.separator)) {
                        throw Error("invalid segment name ${entry.value}")
                    }
                    data.saveData(segment)
                    segment
                }
                .map { segment -> fi = fi.replace(entry.key, "file://${segment.path}") }
                .map { ByteArrayInputStream(fi.toByteArray(Charsets.UTF_8)).saveData(file) }
                .collect {
                    // Example: with 2 segments already local and 8 remote, the fourth remote
                    // segment (index 3) reports (3 + 1 + 2) * 100 / 10 = 60.
                    val progress = ((index + 1 + fileCount) * 100f / (names.size + fileCount)).toInt()
                    setProgress(workDataOf(PROGRESS to progress))
                }
        }
    }
    /**
     * A null url throws. Each playlist text the repository emits is merged or written to the file,
     * and the same path is returned.
     */
    private suspend fun fetchMediaData(url: String?, file: File, update: Boolean = false): File {
        url ?: throw Error("invalid media url")
        var res = file
        videoRepo.fetchPlaylist(url)
            .map {
                if (update) updMediaData(it, file)
                else ByteArrayInputStream(it.toByteArray(Charsets.UTF_8)).saveData(file)
            }
            .collect {
                res = File(file.path)
            }
        return res
    }
    private suspend fun getJob(id: Int?): DownloadJob2 {
        id ?: throw Error("invalid video id")
        // A missing job also throws, which aborts the work.
        return localRepo.findJob(id) ?: throw Error("can not find job")
    }
    fun updMediaData(rawData: String, file: File) {
        var data = file.inputStream().use { it.readBytes() }.toString(Charsets.UTF_8)
        val regex = """(https?://.*/.*.ts.*)""".toRegex()
        val rawPaths = regex.findAll(rawData).map { it.groupValues[0] }.toList()
        val dataPaths = regex.findAll(data).map { it.groupValues[0] }.toList()
        for (dataPath in dataPaths) {
            val name = Uri.parse(dataPath).lastPathSegment!!
            val path = rawPaths.find { it.contains(name) }

            if(path != null) data = data.replace(dataPath, path)
        }
        ByteArrayInputStream(data.toByteArray(Charsets.UTF_8)).saveData(file)
    }
    /**
     * Copies the stream to the file in 1024-byte chunks and overwrites the file's earlier
     * contents. Any Exception becomes an Error naming the file, which the flow's catch in doWork
     * turns into a failed job.
     */
    fun InputStream.saveData(file: File) {
        try {
            use {
                FileOutputStream(file).use { out ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = read(buffer)
                        if (read == -1) break
                        out.write(buffer, 0, read)
                    }
                    out.flush()
                    out.close()
                }
            }
        } catch (e: Exception) {
            throw Error("save ${file.name} data failed")
        } finally {
            close()
        }
    }
}
