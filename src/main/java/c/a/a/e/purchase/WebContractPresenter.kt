/*
 * Presenter contract with one extra call that loads user state.
 */
package c.a.a.e.purchase

import app.base.ViewLifecycle

interface WebContractPresenter : ViewLifecycle<WebContractView> {
    fun loadUserState()
}
