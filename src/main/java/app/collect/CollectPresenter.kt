/*
 * Presenter contract bound to CollectView that adds only refreshCollect to the lifecycle methods.
 */
package app.collect

import app.base.ViewLifecycle

interface CollectPresenter : ViewLifecycle<CollectView> {
    fun refreshCollect()
}
