/*
 * Holds app configuration parsed from JSON, and each section defaults to a fresh object. Only _id
 * is in the data class constructor, so equals, hashCode and copy ignore every section.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppInfoResponse(
        val _id: Int = -1
) : Serializable {

    @SerializedName("android")
    var android = AppGson()
    @SerializedName("ios")
    var ios = AppGson()
    @SerializedName("share")
    var share = ShareGson()
    @SerializedName("prompt")
    var prompt = PromptGson()
    @SerializedName("ad")
    var ad = FullScreenAdGson()
    @SerializedName("potato")
    var chatGroup = ChatGroupGson()
    @SerializedName("navtab")
    var webNav = WebNavViewResponse()
    @SerializedName("vip")
    var buyIcon = BuyIconGson()

}
