package com.tormetra.model.response

import s7.JsonName

/**
 * success is nullable; callers must handle its absence before reading token.
 */
data class TokenResp(
	@JsonName("success")
	val success: Success?
) {
	data class Success(
		@JsonName("token")
		var token: String,
		@JsonName("universal_id")
		var uuid: String,
		@JsonName("user_id")
		var userId: String
	)
}
