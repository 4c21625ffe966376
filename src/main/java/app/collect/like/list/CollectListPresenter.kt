/*
 * Extends ComicListPresenter with a clearAll operation.
 */
package app.collect.like.list

import app.comic.list.ComicListPresenter

interface CollectListPresenter : ComicListPresenter {
    fun clearAll()
}
