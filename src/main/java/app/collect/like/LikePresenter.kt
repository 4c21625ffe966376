/*
 * Presenter contract bound to LikeView through ViewLifecycle, adding only toggleEditMode.
 */
package app.collect.like

import app.base.ViewLifecycle

interface LikePresenter : ViewLifecycle<LikeView> {
    fun toggleEditMode()
}
