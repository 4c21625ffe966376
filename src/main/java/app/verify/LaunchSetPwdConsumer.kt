/*
 * For any emitted item, calls launchSetPwd with SetPwdArgs built from the presenter args' action,
 * country code and mobile, plus the code captured by the owner.
 */
package app.verify

import app.account.password.SetPwdArgs
import io.reactivex.functions.Consumer

class LaunchSetPwdConsumer<T>(private val owner: RefreshCaptureHolder) : Consumer<T> {

    override fun accept(t: T) {
        owner.presenter.mView.launchSetPwd(
            SetPwdArgs(
                owner.presenter.args.action,
                owner.presenter.args.countryCode,
                owner.presenter.args.mobile,
                owner.code
            )
        )
    }
}
