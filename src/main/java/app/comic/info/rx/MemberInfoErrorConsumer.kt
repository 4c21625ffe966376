package app.comic.info.rx

import n0.b.p.c_2

class MemberInfoErrorConsumer(
    private val loadMemberJob: LoadMemberInfoJob
) : c_2<Any> {
    override fun accept(t: Any) {
        // On failure neither the share dialog nor the comic info reload happens.
        loadMemberJob.presenter.handlerThrowable(t as Throwable)
    }
}
