package com.tormetra.model.repo

import android.content.Context
import app.network.api.StreamService
import com.tormetra.model.type.HostType
import host.HostModel
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

/**
 * The older player's playlists (StreamViewModel): fetched from the stream host and kept in the
 * files folder, where the app's local server hands them to the player (/temp_sd.m3u8, /temp_hd.m3u8).
 */
class StreamRepo : KoinComponent {

    private val context by inject<Context>()

    private val streamService by inject<StreamService>()

    private val hostModel by inject<HostModel>()

    /** Keeps the playlist [path] as [fileName]; true once it is kept, false when the host sent none. */
    fun getM3u8Request(
        streamId: String,
        path: String,
        fileName: String,
        token: String,
        quality: String,
        isVip: Boolean?
    ): Observable<Boolean> {
        val host = hostModel.getHost(HostType.STREAM)
        val url = if (path.startsWith("http")) path else host?.url.orEmpty().trimEnd('/') + path
        return streamService.getStream(url, host?.tsurl.orEmpty(), host?.chain.orEmpty(), host?.encrypt, token)
            .map { response -> response.body()?.also { File(context.filesDir, fileName.trimStart('/')).writeText(it) } != null }
    }
}
