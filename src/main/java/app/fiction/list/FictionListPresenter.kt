/*
 * Adds a like toggle, given the current liked state, to the shared list presenter contract.
 */
package app.fiction.list

import app.base.ListPresenterContract
import com.tormetra.model.entity.FictionEntity

interface FictionListPresenter : ListPresenterContract<FictionEntity, FictionListView> {

    fun onClickLike(position: Int, fictionId: Int, isLiked: Boolean)

}
