/*
 * Passes a failure from any step of the member-info chain to the presenter's error handler.
 */
package app.comic.info.rx

import io.reactivex.functions.Consumer

class MemberInfoErrorConsumer(
    private val loadMemberJob: LoadMemberInfoJob
) : Consumer<Any> {
    override fun accept(t: Any) {
        loadMemberJob.presenter.handlerThrowable(t as Throwable)
    }
}
