/*
 * Fetches user info, parses it into a MemberBean and stores it in map steps, so MemberInfoConsumer
 * runs only once the bean is saved. Errors go to MemberInfoErrorConsumer.
 */
package app.comic.info.rx

import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class LoadMemberInfoJob(
    val presenter: DomainViewModelImpl
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(presenter.memberRepo.getUserInfo()
        .map(UserInfoMapper(this))
        .map(MemberBeanStoreMapper(this))).subscribe(
            MemberInfoConsumer(this),
            MemberInfoErrorConsumer(this)
        )
    }
}
