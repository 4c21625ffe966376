/*
 * Presenter contract for the member page: load user state and return the uid.
 */
package c.a.a.e.purchase

import app.base.ViewLifecycle

interface MemberWebContractPresenter : ViewLifecycle<MemberWebContractView> {
    fun loadUserState()
    fun getUid(): String
}
