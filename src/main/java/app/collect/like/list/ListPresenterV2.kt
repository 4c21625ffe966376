/*
 * Adds clearAll to FictionListPresenter, matching the other list presenter contracts.
 */
package app.collect.like.list

import app.fiction.list.FictionListPresenter

interface ListPresenterV2 : FictionListPresenter {
    fun clearAll()
}
