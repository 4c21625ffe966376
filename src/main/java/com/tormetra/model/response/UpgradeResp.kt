package com.tormetra.model.response

import s7.JsonName
import java.io.Serializable

/**
 * Status must also be Serializable, or serializing this throws NotSerializableException.
 */
data class UpgradeResp(
	@JsonName("status")
	val status: Status
) : Serializable {
	data class Status(
		@JsonName("code")
		val code: Int,
		@JsonName("message")
		val message: String
	) : Serializable
}
