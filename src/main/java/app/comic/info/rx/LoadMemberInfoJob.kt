package app.comic.info.rx

import io.reactivex.disposables.Disposable

class LoadMemberInfoJob(
    val presenter: DomainViewModelImpl
) : Function0<Disposable> {
    override fun invoke(): Disposable {
        // Order is fetch, parse, store, then the consumer shows the dialog and reloads.
        return c.j.a.c.b.n.e.j(presenter.memberRepo.getUserInfo()
        .map(UserInfoMapper(this))
        .map(MemberBeanStoreMapper(this))).subscribe(
            MemberInfoConsumer(this),
            MemberInfoErrorConsumer(this)
        )
    }
}
