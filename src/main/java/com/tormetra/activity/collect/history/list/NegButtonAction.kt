/*
 * Wraps a dialog button bean as a no-argument function firing its event.
 */
package com.tormetra.activity.collect.history.list

import com.tormetra.model.bean.BaseDialogBean

class NegButtonAction(private val button: BaseDialogBean.ButtonBean) : Function0<Unit> {
    override fun invoke() {
        button.event.invoke()
    }
}
