/*
 * Presenter contract bound to HeaderTabView; its only own operation is refresh.
 */
package app.share.tabs.header

import app.base.ViewLifecycle

interface HeaderTabContract : ViewLifecycle<HeaderTabView> {
    fun refresh()
}
