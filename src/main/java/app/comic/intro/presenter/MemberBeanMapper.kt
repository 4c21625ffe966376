/*
 * Stores each emitted member bean on the view model's member model and passes Unit downstream.
 */
package app.comic.intro.presenter

import com.tormetra.model.bean.MemberBean
import io.reactivex.functions.Function

class MemberBeanMapper(that: LoadUserInfoAction) : Function<MemberBean, Unit> {

    private val that = that

    override fun apply(bean: MemberBean) {
        that.presenter.memberModel.memberBean = bean
    }
}
