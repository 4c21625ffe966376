/*
 * The token and user id of an answer, an empty token and 0 by default.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TokenResponse : Serializable {
    @SerializedName("token")
    var token: String = ""
    @SerializedName("user_id")
    var userId: Int = 0
}
