/*
 * Looks up the download record for the requested id on the IO dispatcher. When that download is
 * complete and its playlist file exists on disk, it publishes a file URL to the playlist as an
 * Event. Any other outcome posts nothing, so observers never receive a value.
 */
package com.tormetra.activity.animate.video.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.tormetra.app.BaseViewModel
import com.tormetra.model.type.DownloadState

import db.LocalVideoRepository

import download.DownloadJob2 as DownloadJob

import h9.OfflineArgs

import event.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.get

import java.io.File

class OfflineVideoViewModel(
    private val videoData: OfflineArgs
) : BaseViewModel() {

    private val localVideoRepo: LocalVideoRepository = get()
    private var localJob: DownloadJob? = null

    private val _videoMedia = MutableLiveData<Event<String>>()
    val videoMedia: LiveData<Event<String>> = _videoMedia

    init {
        viewModelScope.launch(Dispatchers.IO) {
            localJob = localVideoRepo.findJob(videoData.id)
            localJob?.apply { getVideoMedia(this) }
        }
    }

    private fun getVideoMedia(localJob: DownloadJob) {
        if (localJob.state == DownloadState.COMPLETE) {
            val path = "${localJob.folder}/${localJob.title}.m3u8"
            val file = File(path)
            if (file.exists())
                // postValue is used because this runs on the IO dispatcher rather than the main
                // thread.
                _videoMedia.postValue(Event("file://$path"))
        }
    }
}
