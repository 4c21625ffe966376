package com.tormetra.model.response

import com.tormetra.model.bean.ShareBean
import java.io.Serializable

/**
 * userInfo, announce and shareInfo of one answer.
 */
class CombineAppDataResponse : Serializable {
    var userData = UserInfoResponse()
    var announceData = AnnounceResponse()
    var shareData = ShareBean()
}
