package app.animate.detail

import com.tormetra.model.response.UserInfoResponse
import n0.b.p.e

class UserInfoMapper(private val owner: UserRepo) : e<UserInfoResponse, Any> {
    override fun apply(t: UserInfoResponse): Any {
        return owner.repo.userInfoMapper.toUserInfo(t)
    }
}
