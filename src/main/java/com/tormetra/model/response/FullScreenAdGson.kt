/*
 * A full-screen ad's image and link, read from "fullscreen_img" and "fullscreen_link", both empty
 * by default.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class FullScreenAdGson : Serializable {
    @SerializedName("fullscreen_img")
    var fullScreenImg: String = ""
    @SerializedName("fullscreen_link")
    var fullScreenLink: String = ""
}
