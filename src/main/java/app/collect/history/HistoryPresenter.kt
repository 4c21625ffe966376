/*
 * History-screen presenter contract: request the clear dialog, then clear one category by id.
 */
package app.collect.history

import app.base.ViewLifecycle

interface HistoryPresenter : ViewLifecycle<HistoryView> {

    fun requestClearHistory()

    fun clearHistory(id: Int)

}
