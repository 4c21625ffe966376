package com.tormetra.model.response

import s7.JsonName
import java.io.Serializable

/**
 * Success must stay Serializable, or serializing this object throws NotSerializableException.
 */
data class UserInfoResp(
	@JsonName("success")
	val success: Success?
) : Serializable {
	/**
	 * Several Kotlin names differ from their keys: name is alias, coins is points, signIn_progress
	 * is daily_progress, promotion_sale is promotion_level, couponCount is cash_coupon.
	 */
	data class Success(
		@JsonName("id")
		val id: Int,
		@JsonName("country_codes")
		val country_codes: String?,
		@JsonName("phone")
		val phone: String?,
		@JsonName("email")
		val email: String?,
		@JsonName("avatar")
		val avatar: Int,
		@JsonName("alias")
		val name: String,
		@JsonName("level")
		val level: Int?,
		@JsonName("level_expiry")
		val level_expiry: String?,
		@JsonName("lock")
		val lock: Int?,
		@JsonName("unlock_expiry")
		val unlock_expiry: String?,
		@JsonName("first_buy")
		val first_buy: Int?,
		@JsonName("promotion_level")
		val promotion_sale: String?,
		@JsonName("points")
		val coins: Int?,
		@JsonName("invite_count")
		val invite_count: Int,
		@JsonName("invite_code")
		val invite_code: String,
		@JsonName("daily_progress")
		val signIn_progress: Int?,
		@JsonName("promoter")
		val promoter: Int?,
		@JsonName("daily_sign")
		val daily_sign: Boolean?,
		@JsonName("apk_get_coin")
		val apk_get_coin: Int,
		@JsonName("unread")
		val unread: Int,
		@JsonName("comment_status")
		val commentStatus: Int,
		@JsonName("cash_coupon")
		val couponCount: Int
	) : Serializable
}
