package db

import android.content.Context
import com.google.gson.Gson
import com.tormetra.data.remote.model.comic.ContentResp
import com.tormetra.model.bean.ComicBean
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The downloaded comics on disk: <root>/<series>/<comic id>/ holds a chapter's pages and its
 * config, the page list whose URLs turn into file paths as pages are saved.
 */
class ComicLocalRepo(private val context: Context, private val gson: Gson) {

    fun getRootFolder(): File = File(context.filesDir, "comic").apply { mkdirs() }

    fun seriesFolder(bean: ComicBean): File = File(getRootFolder(), bean.seriesHash).apply { mkdirs() }

    fun getComicDir(bean: ComicBean): File = File(seriesFolder(bean), bean.comicId.toString()).apply { mkdirs() }

    fun getDefaultImageDir(): File = File(getRootFolder(), "default").apply { mkdirs() }

    private fun configFile(bean: ComicBean) = File(getComicDir(bean), CONFIG)

    /** Emits the saved config, or null when the chapter has none yet. */
    fun getConfig(bean: ComicBean): Flow<String?> = flow {
        val file = configFile(bean)
        emit(if (file.exists()) file.readText() else null)
    }

    fun saveConfig(bean: ComicBean, content: ContentResp) = configFile(bean).writeText(gson.toJson(content))

    fun deleteComic(bean: ComicBean): Boolean = getComicDir(bean).deleteRecursively()

    fun deleteSeries(bean: ComicBean): Boolean = seriesFolder(bean).deleteRecursively()

    fun deleteAll(): Boolean = getRootFolder().deleteRecursively()

    companion object {
        const val CONFIG = "config.json"
    }
}
