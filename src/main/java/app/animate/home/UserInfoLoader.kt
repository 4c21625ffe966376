/*
 * Job that fetches user info, maps it through UserInfoMapper and then MemberSaveFunction, and then
 * shows the share-update dialog. Errors go to handleError, and invoking the job returns the
 * Disposable.
 */
package app.animate.home

import io.reactivex.disposables.Disposable
import app.util.applySchedulers

class UserInfoLoader(val presenter: AnimateHomePresenter): () -> Disposable {
    override fun invoke(): Disposable {
        return presenter.memberRepo.getUserInfo()
            .map(UserInfoMapper(this))
            .map(MemberSaveFunction(this))
            .applySchedulers()
            .subscribe(
                ShareUpdateDialogConsumer(this),
                UserInfoErrorConsumer(this)
            )
    }
}
