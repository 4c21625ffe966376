/*
 * Step in LoadUserInfo's chain that stores the incoming MemberBean on the owning pager's
 * memberModel.
 */
package app.main

import com.tormetra.model.bean.MemberBean

import io.reactivex.functions.Function

class MemberBeanMapper(
        private val owner: LoadUserInfo) : Function<MemberBean, Any?> {
    override fun apply(memberBean: MemberBean) {
        owner.owner.memberModel.memberBean = memberBean
    }
}
