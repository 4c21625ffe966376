/*
 * Two wording strings, read from "success_wording_ct" and "upgrade_wording_ct", each empty by
 * default.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ShareGson : Serializable {
    @SerializedName("success_wording_ct")
    var success_wording_ct: String = ""
    @SerializedName("upgrade_wording_ct")
    var upgrade_wording_ct: String = ""
}
