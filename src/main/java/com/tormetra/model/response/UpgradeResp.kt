/*
 * Maps an upgrade response to a status code and message, and both levels implement Serializable.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UpgradeResp(
	@SerializedName("status")
	val status: Status
) : Serializable {
	data class Status(
		@SerializedName("code")
		val code: Int,
		@SerializedName("message")
		val message: String
	) : Serializable
}
