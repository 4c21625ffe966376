/*
 * Fetches user info, stores the mapped member bean on the view model, and reports to the share
 * success or share error consumer on app schedulers.
 */
package app.comic.intro.presenter

import app.util.applySchedulers
import io.reactivex.disposables.Disposable

class LoadUserInfoAction(that: ComicDetailViewModel) : () -> Disposable {

    val presenter: ComicDetailViewModel = that

    override fun invoke(): Disposable {
        return presenter.memberRepo.getUserInfo()
            .map(UserInfoMapper(this))
            .map(MemberBeanMapper(this))
            .applySchedulers()
            .subscribe(ShareUpdateConsumer(this), ShareErrorConsumer(this))
    }
}
