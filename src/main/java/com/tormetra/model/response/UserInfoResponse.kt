package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The member's "userInfo" as the old presenters read it; every key may be absent.
 */
class UserInfoResponse : Serializable {
    @SerializedName("id")
    var id: Int = 0
    @SerializedName("alias")
    var name: String = ""
    @SerializedName("level")
    var level: Int = 0
    @SerializedName("level_expiry")
    var levelExpiry: String? = null
    @SerializedName("lock")
    var lock: Int = 0
    @SerializedName("points")
    var coins: Int = 0
}
