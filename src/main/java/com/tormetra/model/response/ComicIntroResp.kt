/*
 * Gson model of a comic intro reply, whose payload sits under the JSON key success and whose four
 * lists all reuse ComicHomeResp.Data items.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

data class ComicIntroResp constructor(
    @SerializedName("success")
    val success: Success
) {
    /**
     * Property names differ from the JSON keys: summary maps to intro, samelike to recommend and
     * samelike2 to recommend2.
     */
    data class Success constructor(
        @SerializedName("summary")
        val intro: List<ComicHomeResp.Data>,

        @SerializedName("directory")
        val directory: List<ComicHomeResp.Data>,

        @SerializedName("samelike")
        val recommend: List<ComicHomeResp.Data>,

        @SerializedName("samelike2")
        val recommend2: List<ComicHomeResp.Data>
    )
}
