/*
 * View contract for a comic list: updates one row's like state and opens comic details.
 */
package app.comic.list

import app.base.ListViewContract
import com.tormetra.model.bean.ComicBean
import com.tormetra.model.entity.ComicEntity

interface ComicListView: ListViewContract<ComicEntity> {
    fun updateComicLikeItem(comicId: Int, like: Boolean)

    fun launchComicDetailFragment(bean: ComicBean)
}
