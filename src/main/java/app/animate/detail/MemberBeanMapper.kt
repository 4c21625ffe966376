/*
 * Stores the mapped MemberBean on the user manager as a side effect, so later consumers read the
 * updated member.
 */
package app.animate.detail

import com.tormetra.model.bean.MemberBean

import io.reactivex.functions.Function

class MemberBeanMapper(private val owner: MemberInfoLoadAction): Function<MemberBean, Unit> {

    override fun apply(bean: MemberBean) {
        owner.viewModel.userManager.member = bean
    }

}
