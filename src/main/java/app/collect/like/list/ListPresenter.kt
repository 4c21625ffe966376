/*
 * Adds clearAll to the AnimateListPresenterContract presenter contract.
 */
package app.collect.like.list

import app.animate.base.AnimateListPresenterContract

interface ListPresenter : AnimateListPresenterContract {
    fun clearAll()
}
