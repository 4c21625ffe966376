/*
 * A prompt's title and message from the answer, both empty by default.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PromptGson : Serializable {
    @SerializedName("title")
    var title: String = ""
    @SerializedName("message")
    var message: String = ""
}
