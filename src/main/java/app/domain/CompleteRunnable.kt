/*
 * On completion, marks the owning task's presenter state loaded, then refreshes everything and
 * checks for an update.
 */
package app.domain

import io.reactivex.functions.Action

class CompleteRunnable(private val owner: AdvertFetchTask) : Action {
    override fun run() {
        owner.owner.apply {
            state.isLoaded = true
            refreshAll()
            checkUpdate()
        }
    }
}
