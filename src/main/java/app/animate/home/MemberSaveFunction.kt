/*
 * Stores a received MemberBean on the presenter's memberModel and emits Unit downstream.
 */
package app.animate.home

import com.tormetra.model.bean.MemberBean

class MemberSaveFunction(
    private val presenter: UserInfoLoader
) : io.reactivex.functions.Function<MemberBean, Unit> {
    override fun apply(memberBean: MemberBean) {
        presenter.presenter.memberModel.memberBean = memberBean
    }
}
