/*
 * Maps a user info response through memberModel.mapUserInfo and passes on its result, typed as
 * Any.
 */
package app.animate.home

import com.tormetra.model.response.UserInfoResponse

class UserInfoMapper(
    private val presenter: UserInfoLoader
) : io.reactivex.functions.Function<UserInfoResponse, Any?> {
    override fun apply(response: UserInfoResponse): Any {
        return presenter.presenter.memberModel.mapUserInfo(response)
    }
}
