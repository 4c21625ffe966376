package com.tormetra.model.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 檢舉內容
 *
 * @property comicBean 被檢舉作品的 id
 * @property status 檢舉狀態
 * @property reason 選項,0 為其他(附 other 說明)
 * @property device 裝置資訊
 * @property realWorkingUrl 當下使用的串流網域
 */
data class ReportBody(@SerializedName("id") val comicBean: Int,
                      @SerializedName("status") val status: Int,
                      @SerializedName("reason") val reason: Int,
                      @SerializedName("other") val other: String,
                      @SerializedName("device") val device: String,
                      @SerializedName("real_working_url") val realWorkingUrl: String) : Serializable
