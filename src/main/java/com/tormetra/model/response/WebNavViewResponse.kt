/*
 * A web navigation entry's name and link, read from "name" and "link".
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WebNavViewResponse : Serializable {
    @SerializedName("name")
    var navName: String = ""
    @SerializedName("link")
    var navLink: String = ""
}
