/*
 * Sends the model's old, new and confirm passwords through changePwd with ErrorHandler schedulers;
 * success goes to BindHintConsumer, errors to ChangePwdErrorConsumer.
 */
package app.account.password

import app.util.ErrorHandler
import com.tormetra.model.body.ChangePwdBody
import io.reactivex.disposables.Disposable

internal class ChangePwdAction(val holder: ChangePwdPresenter) : () -> Disposable {
    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(holder.memberRepo.changePwd(ChangePwdBody(holder.model.oldPwd, holder.model.newPwd, holder.model.confirmPwd)))
                .subscribe(BindHintConsumer(this), ChangePwdErrorConsumer(this))
    }
}
