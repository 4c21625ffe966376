/*
 * Two icon strings, read from "icon_firstbuy" and "icon_rebuy", each empty by default.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BuyIconGson : Serializable {
    @SerializedName("icon_firstbuy")
    var icon_firstbuy: String = ""
    @SerializedName("icon_rebuy")
    var icon_rebuy: String = ""
}
