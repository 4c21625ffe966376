package com.tormetra.activity.animate.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.b_2 as DownloadJob
import com.tormetra.app.BaseViewModel
import com.tormetra.model.type.DownloadState
import n9.a_2 as VideoArgs
import event.Event
import zb.i0_2 as LocalVideoRepo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.get

class OfflineVideoViewModel(private val videoData: VideoArgs) : BaseViewModel() {

    private val localVideoRepo: LocalVideoRepo = get()
    private var localJob: DownloadJob? = null

    private val _videoMedia = MutableLiveData<Event<String>>()
    val videoMedia: LiveData<Event<String>> = _videoMedia

    init {
        // Runs on IO because the lookup and File.exists touch storage, which is why postValue is
        // used instead of setValue.
        viewModelScope.launch(Dispatchers.IO) {
            localJob = localVideoRepo.b(videoData.p)
            localJob?.let { getVideoMedia(it) }
        }
    }

    private fun getVideoMedia(localJob: DownloadJob) {
        //如果已下载完成
        if (localJob.f == DownloadState.COMPLETE) {
            //检查本地视频是否还在
            val localWeb = "${localJob.g}/${localJob.a}.m3u8"
            if (File(localWeb).exists()) {
                //直接播放本地视频
                _videoMedia.postValue("file://$localWeb".let(::Event))
            }
        }
    }
}
