package app.account

import com.tormetra.activity.info.MemberModel
import com.tormetra.model.bean.MemberBean
import com.tormetra.model.bean.ShareBean
import com.tormetra.model.response.UserInfoResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The member as the older presenters keep it: the member bean and share info they set, over the
 * token, user info and history flags that [MemberModel] stores.
 */
class UserManager : KoinComponent {

    private val memberModel by inject<MemberModel>()

    var member = MemberBean()

    var share = ShareBean()

    var isGotRemoteComicHistory: Boolean
        get() = memberModel.isGotRemoteComicHistory
        set(value) { memberModel.isGotRemoteComicHistory = value }

    var isGotRemoteAnimateHistory: Boolean
        get() = memberModel.isGotRemoteAnimateHistory
        set(value) { memberModel.isGotRemoteAnimateHistory = value }

    var lastUploadComicHistoryTime: Long
        get() = memberModel.lastUploadComicHistoryTime
        set(value) { memberModel.lastUploadComicHistoryTime = value }

    var lastUploadAnimateHistoryTime: Long
        get() = memberModel.lastUploadAnimateHistoryTime
        set(value) { memberModel.lastUploadAnimateHistoryTime = value }

    var lastUploadFictionHistoryTime: Long
        get() = memberModel.lastUploadFictionHistoryTime
        set(value) { memberModel.lastUploadFictionHistoryTime = value }

    /** A VIP member has a VIP duration. */
    fun isVip() = member.vipDuration.isNotEmpty()

    /** Lock stamp 2: the member unlocked the app by sharing it. */
    fun isLocked() = member.lockStamp == 2

    fun hasMobile() = memberModel.isBind()

    /** The stored token without its "Bearer " prefix, as the web pages take it. */
    fun getToken2() = memberModel.getToken().removePrefix("Bearer ")

    fun getUserId2() = memberModel.getUserInfo().id.toString()

    fun toMemberBean(info: UserInfoResponse) = MemberBean().apply {
        vipDuration = if (info.level == 2) info.levelExpiry.orEmpty() else ""
        lockStamp = info.lock
    }
}
