package reader

import com.tormetra.model.bean.ComicBean
import java.io.Serializable

/**
 * What the comic reader opens: the chapter to read, the chapters it can move between and the
 * reader mode. restricted is set for downloaded files, whose share and like buttons are off.
 */
data class ReaderData(
    var comic: ComicBean,
    val comicList: List<ComicBean>,
    val mode: Int,
    val restricted: Boolean = false
) : Serializable
