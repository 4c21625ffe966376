/*
 * Queues comic downloads: jobs are stored through the download repository, each comic's page list
 * is read from the local config or fetched remotely, and a WorkManager worker is enqueued for it.
 * The usual path is addDownloadJob, then fetchLocalPath, then fetchRemotePath when no config is
 * stored, then startDownloadWork. An observer on the job list starts waiting jobs when no job is
 * marked ING and fewer than three tagged workers are running. Every worker carries the tags
 * "comic", the series hash and the comic id, so work can be cancelled for all comics, one series
 * or one comic.
 */
package com.tormetra.activity.comic.download

import android.app.Application
import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.await
import com.google.gson.Gson
import com.tormetra.activity.comic.download.worker.DownloadWorker
import com.tormetra.app.AppApplication
import com.tormetra.data.remote.model.comic.ContentResp
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.type.ComicType
import com.tormetra.model.type.DownloadState
import db.ComicLocalRepo
import db.ComicRepo
import db.DownloadRepo
import gb.DownloadJob
import event.Event
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import api.ApiResult

class ComicDownloadVM(app: Application) : AndroidViewModel(app), KoinComponent {

    private val gson by inject<Gson>()
    private val comicRepo by inject<ComicRepo>()
    private val localRepo by inject<ComicLocalRepo>()
    private val downloadRepo by inject<DownloadRepo>()

    /**
     * The cast requires the Application to be an AppApplication; any other type throws on first
     * access.
     */
    private val workManager by lazy {
        (app as AppApplication).workManager
    }

    /**
     * Counts only running workers tagged "comic", so enqueued or blocked requests are not included
     * in the limit.
     */
    private val workJobsQuery by lazy {
        WorkQuery.Builder
            .fromTags(listOf("comic"))
            .addStates(listOf(WorkInfo.State.RUNNING))
            .build()
    }

    /**
     * A MediatorLiveData observes its sources only while it has an active observer, so jobs are
     * promoted only while the UI observes downloadList.
     */
    private val _downloadList = MediatorLiveData<Event<Unit>>()
    val downloadList: LiveData<Event<Unit>> = _downloadList

    /**
     * Posted when addJob emits null, meaning the job could not be added.
     */
    private val _downStackFull = MutableLiveData<Event<Unit>>()
    val downStackFull: LiveData<Event<Unit>> = _downStackFull

    init {
        initJobObserver()
    }

    private fun initJobObserver() {
        // Every change to the stored job list re-runs the scheduling check.
        _downloadList.addSource(downloadRepo.getJobsLiveData()) { jobs ->
            startNextDownload(jobs)
        }
    }

    private fun startNextDownload(list: List<DownloadJob>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Jobs that are downloading now; if any exist, the method returns before starting
            // more.
            val queueJob = list.filter { it.state == DownloadState.ING }
            val waitJob = list.filter { it.state == DownloadState.WAIT }

            val currRunning = workManager.getWorkInfos(workJobsQuery).await().size
            // at most three downloads run at the same time
            if (queueJob.isNotEmpty()) return@launch
            if (waitJob.isEmpty()) return@launch
            if (currRunning >= 3) return@launch

            // queueJob is always empty here, so this loop runs three times and takes waiting jobs
            // from the end of the list. With two waiting jobs it uses index 1, then index 0, then
            // -1, which throws and is skipped.
            repeat(3 - queueJob.size) { i ->
                try {
                    val index = waitJob.lastIndex - i
                    val nextJob = waitJob[index]
                    // Reads the job again by id so that fetchLocalPath sees its current state
                    // rather than the list snapshot.
                    val nextJobRel = getDownloadJob(nextJob.comicId)
                    fetchLocalPath(nextJobRel)
                } catch (e: IndexOutOfBoundsException) {
                    return@repeat
                }
            }
        }
    }

    private suspend fun getDownloadJob(id: Int): DownloadJob? {
        return downloadRepo.getJob(id)
    }

    /**
     * Cancels the worker before marking the job paused in the repository.
     */
    fun pauseDownloadJob(bean: ComicBean) = viewModelScope.launch(Dispatchers.IO) {
        stopDownloadWorkById(bean)
        downloadRepo.pauseJob(bean.comicId)
    }

    /**
     * Each job is read again by id; fetchLocalPath enqueues only WAIT or PAUSED jobs, reroutes
     * ERROR jobs, and calls the remote fetch for any job with no stored config.
     */
    fun startAllDownloadWork() {
        viewModelScope.launch(Dispatchers.IO) {
            val jobList = downloadRepo.getDownloadingJobs()

            jobList.forEach { item ->
                val job = getDownloadJob(item.comicId)
                fetchLocalPath(job)
            }
        }
    }

    fun stopAllDownloadWork() {
        // Cancels the workers only; the stored job records keep their states.
        workManager.cancelAllWorkByTag("comic")
    }

    fun stopDownloadWorkBySeries(bean: ComicBean) {
        workManager.cancelAllWorkByTag(bean.seriesHash)
    }

    private fun stopDownloadWorkById(bean: ComicBean) {
        workManager.cancelAllWorkByTag(bean.comicId.toString())
    }

    /**
     * With three or more jobs downloading, a paused or failed job is set to WAIT so the observer
     * can start it later. Jobs in any other state are left unchanged.
     */
    fun restartDownloadJob(bean: ComicBean) = viewModelScope.launch(Dispatchers.IO) {
        val downloadList = downloadRepo.getDownloadingJobs()
        val currDownloads = downloadList.size
        val job = getDownloadJob(bean.comicId) ?: return@launch

        when (job.state) {
            DownloadState.PAUSED -> {
                if (currDownloads < 3) {
                    fetchLocalPath(job)
                } else {
                    downloadRepo.updateState(job.comicId, job.progress, DownloadState.WAIT)
                }
            }
            DownloadState.ERROR -> {
                if (currDownloads < 3) {
                    downloadRepo.setDownloading(job.comicId)
                    // recover = true keeps the saved config and replaces only the page URLs that
                    // were not downloaded.
                    fetchRemotePath(job, true)
                } else {
                    downloadRepo.updateState(job.comicId, job.progress, DownloadState.WAIT)
                }
            }
            else -> {}
        }
    }

    /**
     * Input data for the worker: comic id, series hash and cover URL.
     */
    private fun createConfigData(bean: ComicBean): Data {
        return Data.Builder()
            .putAll(
                mapOf (
                    "KEY_ID" to bean.comicId,
                    "KEY_SERIES" to bean.seriesHash,
                    "KEY_COVER" to bean.coverFullUrl
                )
            )
            .build()
    }

    /**
     * Examples: chapter -1, volume -1 gives 1; chapter 5 gives 5; chapter -1, volume 3 gives 3;
     * chapter 0, volume -1 gives -1, because a chapter of zero falls through to the volume.
     */
    private fun getChapter(bean: ComicBean): Int {
        val noChapter = bean.chapter < 0 && bean.volume < 0
        val useChapter = bean.chapter > 0

        return when {
            noChapter -> 1
            useChapter -> bean.chapter
            else -> bean.volume
        }
    }

    /**
     * New jobs start with progress 0, state START and the current time.
     */
    fun addDownloadJob(bean: ComicBean) = viewModelScope.launch(Dispatchers.IO) {
        val job = DownloadJob(
            bean.seriesHash,
            bean.comicId,
            bean.coverFullUrl,
            bean.name,
            bean.series,
            getChapter(bean),
            0,
            bean.pages,
            DownloadState.START,
            bean.type.typeValue,
            Calendar.getInstance()
        )

        // A null item means the job was rejected; an ING item starts at once, and items in other
        // states wait for the observer.
        downloadRepo.addJob(job).collect { item ->
            if (item == null) {
                _downStackFull.postValue(Event(Unit))
            } else if (item.state == DownloadState.ING) {
                val job = getDownloadJob(item.comicId)
                fetchLocalPath(job)
            }
        }
    }

    /**
     * Rebuilds a ComicBean from the job fields. Every config emission is handled: a missing config
     * is fetched remotely.
     */
    private suspend fun fetchLocalPath(job: DownloadJob?) {
        if (job == null) return
        val bean = ComicBean(
            job.comicId,
            job.seriesId,
            job.coverUri,
            job.title,
            job.series,
            job.chapter,
            job.pages,
            ComicType.getByValue(job.type)
        )

        localRepo.getConfig(bean)
            .collect { config ->
                if (config == null) {
                    fetchRemotePath(job)
                } else {
                    when (job.state) {
                        DownloadState.WAIT, DownloadState.PAUSED -> {
                            downloadRepo.setDownloading(job.comicId)
                            startDownloadWork(bean)
                        }
                        // A failed job that has a config fetches its content again without
                        // recover, which overwrites the saved config with the fresh one.
                        DownloadState.ERROR -> fetchRemotePath(job)
                        else -> {}
                    }
                }
            }
    }

    /**
     * Runs in its own coroutine and returns at once. A result that is not Success marks the job as
     * an error.
     */
    private fun fetchRemotePath(job: DownloadJob, recover: Boolean = false) {
        val bean = ComicBean(
            job.comicId,
            job.seriesId,
            job.coverUri,
            job.title,
            job.series,
            job.chapter,
            job.pages,
            ComicType.getByValue(job.type)
        )

        viewModelScope.launch(Dispatchers.IO) {
            comicRepo.getComicInfo(bean.comicId, bean.pages).collect { result ->
                if (result is ApiResult.Success) {
                    val content = result.data as ContentResp

                    if (recover) {
                        updatePath(bean, content)
                    } else {
                        localRepo.saveConfig(bean, content)
                        startDownloadWork(bean)
                    }
                } else {
                    downloadRepo.setError(bean.comicId)
                }
            }
        }
    }

    /**
     * Re-reads the saved config JSON and replaces each entry that is still a network URL with the
     * new path whose text contains the URL's last path segment. For example, an old entry ending
     * in p01.jpg takes the new path containing p01.jpg. Entries that are not network URLs, and
     * URLs with no match, are kept.
     */
    private fun updatePath(bean: ComicBean, content: ContentResp) {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                localRepo.getConfig(bean)
                    .catch { downloadRepo.setError(bean.comicId) }
                    .collect { config ->
                        try {
                            // Throws a handled exception type so that a missing config takes the
                            // same error path as a failed parse.
                            if (config == null) throw NumberFormatException("config null")

                            val tmp = gson.fromJson(config, ContentResp::class.java)
                            tmp.data.forEachIndexed { i, s ->
                                if (URLUtil.isNetworkUrl(s)) {
                                    // A URL with no path segment makes this cast throw, and the
                                    // catch below marks the job as an error.
                                    val segment = Uri.parse(s).lastPathSegment as CharSequence
                                    val usePath = content.data.find { path ->
                                        path.contains(segment)
                                    }

                                    if (usePath != null) {
                                        tmp.data[i] = usePath
                                    }
                                }
                            }

                            // The merged config is saved before the worker is enqueued.
                            localRepo.saveConfig(bean, tmp)
                            startDownloadWork(bean)
                        } catch (e: NumberFormatException) {
                            downloadRepo.setError(bean.comicId)
                        } catch (e: NullPointerException) {
                            downloadRepo.setError(bean.comicId)
                        } catch (e: ClassCastException) {
                            downloadRepo.setError(bean.comicId)
                        }
                    }
            }
        } catch (e: NullPointerException) {
            viewModelScope.launch(Dispatchers.IO) {
                downloadRepo.setError(bean.comicId)
            }
        }
    }

    /**
     * Each request has three tags, matching the three cancel methods.
     */
    private fun startDownloadWork(bean: ComicBean) {
        val dataBuilder = createConfigData(bean)
        val request = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setInputData(dataBuilder)
            .addTag("comic")
            .addTag(bean.seriesHash)
            .addTag(bean.comicId.toString())
            .build()

        workManager.enqueue(request)
    }

    /**
     * Job records are deleted only when the local files were removed.
     */
    fun deleteAllDownload() = viewModelScope.launch(Dispatchers.IO) {
        stopAllDownloadWork()
        val deleteSuccess = localRepo.deleteAll()

        if (deleteSuccess) downloadRepo.deleteAllJobs()
    }

    /**
     * Runs in the caller's coroutine. For each item, the series work is cancelled first, and the
     * series jobs are removed only if the local delete succeeded.
     */
    suspend fun deleteDownloadBySeries(data: List<ComicBean>) {
        data.forEach { item ->
            stopDownloadWorkBySeries(item)
            if (localRepo.deleteSeries(item)) {
                downloadRepo.deleteBySeries(listOf(item.seriesHash))
            }
        }
    }

    /**
     * Same order as the series delete, but per comic id.
     */
    suspend fun deleteDownloadById(data: List<ComicBean>) {
        data.forEach { item ->
            stopDownloadWorkById(item)
            if (localRepo.deleteComic(item)) {
                downloadRepo.deleteByIds(listOf(item.comicId))
            }
        }
    }
}
