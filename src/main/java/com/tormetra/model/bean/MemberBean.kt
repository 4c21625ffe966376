package com.tormetra.model.bean

import com.tormetra.model.response.ShareGson
import java.io.Serializable

/**
 * The signed-in member as the old presenters keep it: vipDuration is empty for a non-VIP member.
 */
class MemberBean : Serializable {

    var vipDuration: String = ""

    var lockStamp: Int = 0

    var share = ShareGson()
}
