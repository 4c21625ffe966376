/*
 * Presenter contract for the web screen, adding an on-demand URL reload.
 */
package app.web

import app.base.ViewLifecycle

interface WebPresenter : ViewLifecycle<WebPageView> {
    fun loadContent()
}
