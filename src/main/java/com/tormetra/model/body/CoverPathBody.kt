package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 更新漫畫封面路徑Body
 */
data class CoverPathBody(@SerializedName("id") val comicId: Int,
                         @SerializedName("cover_path") val coverPath: String) : Serializable
