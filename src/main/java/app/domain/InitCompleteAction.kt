/*
 * Marks the fiction check done before the presenter re-evaluates launch state, then signals that
 * loading is complete.
 */
package app.domain

import io.reactivex.functions.Action

class InitCompleteAction constructor(val owner: LoadCaptureHolder) : Action {
    @Throws(Exception::class)
    override fun run() {
        owner.owner.domainManager.fictionChecked = true
        HomePresenter.checkLaunchState(owner.owner)
        owner.owner.onLoadComplete()
    }
}
