/*
 * A WorkManager coroutine worker downloads one comic's page images and cover into local files,
 * rewriting the stored page list as each page is saved. doWork loads the saved config into resp,
 * then saves the cover, then fetches every page entry that is still a network URL, in groups of
 * three, on the IO dispatcher. Each saved file's path replaces its URL in resp.data, and the
 * config is written back at once, so a later run skips pages already stored locally. On any
 * failure the download is marked as errored in downRepo and the worker returns failure.
 */
package com.tormetra.activity.comic.download.worker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.URLUtil
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.tormetra.R
import com.tormetra.data.remote.model.comic.ContentResp
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.type.DownloadState
import crypto.KeyCipher
import db.ComicLocalRepo
import db.DownloadRepo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class DownloadWorker(
        private val context: Context,
        params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Filled by getConfig; doWork reads it only after getConfig has returned without setting
     * isFailed.
     */
    private lateinit var resp: ContentResp
    private var isFailed = false
    private val gson: Gson = KoinJavaComponent.get(Gson::class.java)
    private val localRepo: ComicLocalRepo = KoinJavaComponent.get(ComicLocalRepo::class.java)
    private val downRepo: DownloadRepo = KoinJavaComponent.get(DownloadRepo::class.java)
    private val cryptUtils: KeyCipher = KoinJavaComponent.get(KeyCipher::class.java)
    /**
     * Built from the work input data, so a missing or mistyped key makes the cast throw while the
     * worker is being constructed.
     */
    private val bean = ComicBean(
            inputData.keyValueMap["KEY_ID"] as Int,
            inputData.keyValueMap["KEY_SERIES"] as String,
            inputData.keyValueMap["KEY_COVER"] as String
    )

    /*下載 Work*/
    override suspend fun doWork(): Result {
        getConfig()
        if (isFailed) return Result.failure()
        saveCover()
        if (isFailed) return Result.failure()
        val urls = parseUnDownloadUrls()
        // Counts pages already stored as local paths; for example, 20 entries with 5 URLs left
        // gives a starting count of 15.
        var completeCount = resp.data.size - urls.size
        var isStop = false
        // 限制同時下載的數量
        val chunks = urls.chunked(3).listIterator()
        return withContext(Dispatchers.IO) {
            chunks.forEach {
                // Once a group has failed, no further group is started.
                if (isStop) return@withContext Result.failure()
                flow { emit(it) }.onEach { u ->
                    u.forEach { url ->
                        updateConfig(downloadImage(url))
                        completeCount += 1
                        // COMPLETE is reached only on the last page; in the example above, 15 + 5
                        // = 20 equals resp.data.size.
                        val status = if (completeCount == resp.data.size) DownloadState.COMPLETE else DownloadState.ING
                        downRepo.updateProgress(bean.comicId, completeCount, status)
                        if (status == DownloadState.COMPLETE) {
                            downRepo.updateCompleteTime(bean.comicId, Calendar.getInstance())
                        }
                    }
                }.catch {
                    // Any exception from downloading or saving a page in this group lands here and
                    // stops the remaining work.
                    downRepo.setError(bean.comicId)
                    isStop = true
                }.collect()
            }
            if (isStop) Result.failure() else Result.success()
        }
    }

    private suspend fun getConfig() {
        localRepo.getConfig(bean).catch {
            downRepo.setError(bean.comicId)
            isFailed = true
        }.collect {
            resp = if (it != null) gson.fromJson(it, ContentResp::class.java) else throw NullPointerException("config null")
            // The page count is the number of entries, whether they are URLs or local paths.
            bean.pages = resp.data.size
        }
    }

    private suspend fun saveCover() {
        val coverUrl = bean.coverFullUrl
        // A cover that is not an http or https URL is left as it is.
        if (URLUtil.isNetworkUrl(coverUrl).not()) {
            return
        }
        flow { emit(downloadImage(bean.coverFullUrl)) }.catch {
            downRepo.setError(bean.comicId)
            isFailed = true
        }.collect {
            // The first element of the pair is the URL; the second is the file the cover was
            // written to.
            val coverPath = it.second.path
            downRepo.updateCover(coverPath, bean.comicId)
        }
    }

    /**
     * Returns the URL paired with the file holding its image. Any non-200 response goes to
     * handleError, which either substitutes the placeholder or throws. The finally block
     * disconnects on every path, including a throw.
     */
    private fun downloadImage(url: String): Pair<String, File> {
        // http and https URLs alike (HttpsURLConnection is an HttpURLConnection).
        val huc = URL(url).openConnection() as HttpURLConnection
        try {
            huc.requestMethod = "GET"
            huc.connect()
            return when (val code = huc.responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    val input = huc.inputStream
                    saveImageData(input, url)
                }
                else -> handleError(url, code)
            }
        } finally {
            huc.disconnect()
        }
    }

    private fun saveImageData(input: InputStream, url: String) = input.use {
        // The file is named after the URL's last path segment, so two URLs ending in the same
        // segment overwrite each other's file.
        val dir = localRepo.getComicDir(bean)
        val name = getFileName(url)
        val file = File(dir, name)
        file.outputStream().use { output ->
            val buff = ByteArray(1024)
            do {
                val len = it.read(buff)
                if (len == -1) break
                output.write(buff, 0, len)
            } while (true)
            output.flush()
        }
        url to file
    }

    // A 403 on a URL carrying an auth key is a real failure; other handled codes fall back to the placeholder image
    private fun handleError(url: String, code: Int): Pair<String, File> {
        val checkValue = Uri.parse(url).getQueryParameter("auth_key")
        val hasAuthKey = checkValue.isNullOrBlank().not()
        return when (code) {
            // A 400 or a 404 always yields the placeholder, and any code without a case throws.
            HttpURLConnection.HTTP_BAD_REQUEST -> setDefaultImage(url)
            HttpURLConnection.HTTP_FORBIDDEN -> if (hasAuthKey) throw Exception("Download or Save Failed") else setDefaultImage(url)
            HttpURLConnection.HTTP_NOT_FOUND -> setDefaultImage(url)
            else -> throw Exception("Download or Save Failed")
        }
    }

    private fun parseUnDownloadUrls() = resp.data.filter(URLUtil::isNetworkUrl)

    private fun setDefaultImage(url: String): Pair<String, File> {
        val dir = localRepo.getDefaultImageDir()
        val file = File(dir.path, "img_lack.png")
        // The placeholder is generated once and then shared by every missing page.
        if (file.exists()) return url to file
        val defaultImg = BitmapFactory.decodeResource(context.resources, R.drawable.img_lack)
        val stream = ByteArrayOutputStream()
        defaultImg.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val defaultByteArray = stream.toByteArray()
        // The placeholder is stored encrypted like the downloaded images
        val cryptByteArray = cryptUtils.encrypt(defaultByteArray)
        // Safe to free here because the bitmap's bytes have already been compressed into the
        // stream.
        defaultImg.recycle()
        file.outputStream().use { it.write(cryptByteArray) }
        return url to file
    }

    private fun updateConfig(result: Pair<String, File>) {
        // indexOf finds the first entry still equal to this URL. A URL no longer in the list gives
        // -1, and the assignment below throws.
        val index = resp.data.indexOf(result.first)
        val path = result.second.path
        resp.data[index] = path
        // Saving after every page keeps the stored progress current if the worker stops partway.
        localRepo.saveConfig(bean, resp)
    }

    /**
     * Throws if the URL has no path segment.
     */
    private fun getFileName(url: String) = Uri.parse(url).lastPathSegment!!

}
