/*
 * Converts a user-info response into a MemberBean through the user manager; the output type
 * matches MemberInfoMapper's input.
 */
package app.fiction.reader

import com.tormetra.model.bean.MemberBean
import com.tormetra.model.response.UserInfoResponse
import io.reactivex.functions.Function

class UserInfoMapper(val owner: MemberInfoLoader) : Function<UserInfoResponse, MemberBean> {

	override fun apply(t: UserInfoResponse): MemberBean {
		return owner.presenter.userManager.toMemberBean(t)
	}
}
