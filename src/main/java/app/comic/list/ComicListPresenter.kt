/*
 * List presenter contract for comics, adding a like toggle where status is the current like state.
 */
package app.comic.list

import app.base.ListPresenterContract
import com.tormetra.model.entity.ComicEntity

interface ComicListPresenter: ListPresenterContract<ComicEntity, ComicListView>
{
    fun onClickLike(position: Int, comicId: Int, status: Boolean)
}
