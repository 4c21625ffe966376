/*
 * Second map step of MemberInfoLoader: it saves the converted MemberBean on the presenter's member
 * model and then emits Unit.
 */
package app.comic.home

import com.tormetra.model.bean.MemberBean
import io.reactivex.functions.Function

class MemberBeanStore<T, R>(private val loader: MemberInfoLoader) : Function<T, R> {
    override fun apply(value: T): R {
        val bean = value as MemberBean
        loader.presenter.memberModel.memberBean = bean
        return Unit as R
    }
}
