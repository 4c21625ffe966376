package db

import android.content.Context
import api.ApiResult
import app.network.api.StreamService
import com.tormetra.activity.info.MemberModel
import com.tormetra.model.response.ErrorResp
import com.tormetra.model.response.VideoIntroResp
import com.tormetra.model.type.HostType
import host.HostModel
import kotlinx.coroutines.flow.flow
import ob.AnimeService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.component.get
import org.koin.core.component.inject
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URI

/**
 * An episode's intro and its media: playlists from the stream host, segments, keys, covers and
 * the reader's ad videos as files.
 */
class VideoRepository : BaseRepository() {

    private val service by inject<AnimeService>()

    private val streamService by inject<StreamService>()

    private val hostModel by inject<HostModel>()

    private val memberModel by inject<MemberModel>()

    fun getIntroFlow(id: Int) = flow {
        emit(request<VideoIntroResp> { service.getAnimeDetail(memberModel.getToken(), id) })
    }

    /** Fetches the playlist [url] and keeps it in the file [uri], where the player reads it. */
    fun getVideoMediaFlow(url: String, uri: URI) = flow {
        emit(request({ playlist(url) }) { File(uri).writeText(it); true })
    }

    /** The playlist [url] as text; a refusal throws. */
    fun fetchPlaylist(url: String) = flow {
        val response = playlist(url)
        emit(response.body() ?: throw IOException("playlist ${response.code()}: $url"))
    }

    suspend fun downloadFile(url: String): InputStream = open(url)

    suspend fun downloadImage(url: String): InputStream = open(absolute(HostType.IMAGE, url))

    /** Saves the video [url] as [fileName] in the cache folder. */
    fun downloadVideo(url: String, fileName: String) = flow<ApiResult<Boolean, ErrorResp>> {
        emit(try {
            open(url).use { input -> File(get<Context>().cacheDir, fileName).outputStream().use { input.copyTo(it) } }
            ApiResult.Success(true)
        } catch (e: IOException) {
            ApiResult.Exception(e)
        })
    }

    private fun playlist(url: String) = hostModel.getHost(HostType.STREAM).let { host ->
        streamService.getStream(absolute(HostType.STREAM, url), host?.tsurl.orEmpty(), host?.chain.orEmpty(), host?.encrypt,
            memberModel.getToken()).blockingFirst()
    }

    private fun open(url: String): InputStream {
        val response = get<OkHttpClient>().newCall(Request.Builder().url(url).build()).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("download ${response.code()}: $url")
        }
        return response.body()!!.byteStream()
    }

    /** [url] on the host of [type] when it names no host of its own. */
    private fun absolute(type: HostType, url: String) =
        if (url.startsWith("http")) url else hostModel.getHost(type)?.url.orEmpty().trimEnd('/') + url
}
