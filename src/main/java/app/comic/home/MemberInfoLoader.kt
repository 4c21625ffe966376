/*
 * Builds and subscribes the member info request. The user info response is converted to a
 * MemberBean and stored, then the share update dialog is shown. Failures go to ErrorLogConsumer.
 * The caller gets back the Disposable.
 */
package app.comic.home

import com.tormetra.model.bean.MemberBean
import com.tormetra.model.response.UserInfoResponse
import app.util.ErrorHandler
import io.reactivex.disposables.Disposable

class MemberInfoLoader(val presenter: ComicHomePresenter) : () -> Disposable {
    override fun invoke(): Disposable {
        val observable = presenter.memberRepo.getUserInfo()
                .map(UserInfoMapper<UserInfoResponse, MemberBean>(this))
                .map(MemberBeanStore<MemberBean, Unit>(this))

        return ErrorHandler.applySchedulers(observable).subscribe(ShareUpdateConsumer(this), ErrorLogConsumer(this))
    }
}
