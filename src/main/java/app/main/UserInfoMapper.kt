/*
 * First map step of LoadUserInfo: memberModel.apply turns the UserInfoResponse into a MemberBean,
 * which MemberBeanMapper then stores.
 */
package app.main

import com.tormetra.model.bean.MemberBean
import com.tormetra.model.response.UserInfoResponse

import io.reactivex.functions.Function

class UserInfoMapper(
        private val owner: LoadUserInfo) : Function<UserInfoResponse, MemberBean> {
    override fun apply(userInfoResponse: UserInfoResponse): MemberBean {
        return owner.owner.memberModel.apply(userInfoResponse)
    }
}
