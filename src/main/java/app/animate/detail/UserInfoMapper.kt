/*
 * Converts a user info response through the repository's userInfoMapper and exposes the result
 * downstream as Any.
 */
package app.animate.detail

import com.tormetra.model.response.UserInfoResponse
import io.reactivex.functions.Function

class UserInfoMapper(private val owner: UserRepo) : Function<UserInfoResponse, Any> {
    override fun apply(t: UserInfoResponse): Any {
        return owner.repo.userInfoMapper.toUserInfo(t)
    }
}
