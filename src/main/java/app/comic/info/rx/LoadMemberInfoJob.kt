package app.comic.info.rx

import n0.b.n.b

class LoadMemberInfoJob(
    val presenter: DomainViewModelImpl
) : Function0<b> {
    override fun invoke(): b {
        // Order is fetch, parse, store, then the consumer shows the dialog and reloads.
        return c.j.a.c.b.n.e.j(presenter.memberRepo.getUserInfo()
        .a(UserInfoMapper(this))
        .a(MemberBeanStoreMapper(this))).a(
            MemberInfoConsumer(this),
            MemberInfoErrorConsumer(this)
        )
    }
}
