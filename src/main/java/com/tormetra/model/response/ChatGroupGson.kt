/*
 * Gson fills the two groups from the keys "link", "wording", "link2" and "wording2", and every
 * field is empty when its key is absent.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Two chat groups: groupLink/groupTitle and groupLink2/groupTitle2.
 */
class ChatGroupGson : Serializable {
    @SerializedName("link")
    var groupLink: String = ""
    @SerializedName("wording")
    var groupTitle: String = ""
    @SerializedName("link2")
    var groupLink2: String = ""
    @SerializedName("wording2")
    var groupTitle2: String = ""
}
