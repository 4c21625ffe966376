/*
 * Mapping step that converts a UserInfoResponse into a MemberBean through the presenter's member
 * model; its output type matches the input of MemberBeanStorer.
 */
package app.verify

import com.tormetra.model.bean.MemberBean
import com.tormetra.model.response.UserInfoResponse
import io.reactivex.functions.Function

class MemberInfoMapper(private val owner: MemberCaptureHolder) : Function<UserInfoResponse, MemberBean> {

    override fun apply(t: UserInfoResponse): MemberBean {
        return owner.presenter.memberModel.toMemberBean(t)
    }
}
