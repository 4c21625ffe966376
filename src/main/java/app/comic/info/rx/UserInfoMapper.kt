/*
 * First map step of the member-info chain: turns the user info response into a MemberBean with the
 * member model's parser. MemberBeanStoreMapper then stores it.
 */
package app.comic.info.rx

import com.tormetra.model.bean.MemberBean
import com.tormetra.model.response.UserInfoResponse
import io.reactivex.functions.Function

// UserInfo

class UserInfoMapper(
    private val loadMemberJob: LoadMemberInfoJob
) : Function<UserInfoResponse,MemberBean> {
    override fun apply(it: UserInfoResponse) = loadMemberJob.presenter.memberModel.parseMemberBean(it)
}
