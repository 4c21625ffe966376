/*
 * Invoking it loads user info and returns its Disposable: UserInfoMapper turns the response into a
 * MemberBean, MemberBeanMapper stores it, then ShareUpdateConsumer shows a dialog; failures go to
 * UserInfoErrorConsumer.
 */
package app.main


import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class LoadUserInfo(val owner: ComicPager) : () -> Disposable {
    override fun invoke(): Disposable {
        return ErrorHandler.applySchedulers(owner.memberRepo.getUserInfo().map(UserInfoMapper(this))
                                             .map(MemberBeanMapper(this)))
                .subscribe(
                        ShareUpdateConsumer(this), UserInfoErrorConsumer(this)
                )
    }
}
