/*
 * Maps a token response whose success part, which may be null, carries the token and ids.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName

data class TokenResp(
	@SerializedName("success")
	val success: Success?
) {
	/**
	 * The JSON key universal_id fills uuid, and these properties are var, so they can change after
	 * parsing.
	 */
	data class Success(
		@SerializedName("token")
		var token: String,
		@SerializedName("universal_id")
		var uuid: String,
		@SerializedName("user_id")
		var userId: String
	)
}
