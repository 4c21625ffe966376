/*
 * Maps a user profile response whose nullable success part holds account, membership, points,
 * invite and sign-in fields, each read from the JSON key named in its SerializedName annotation.
 * Both the wrapper and the inner class implement Serializable, so the whole profile can go through
 * Java serialization as one object.
 */
package com.tormetra.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserInfoResp(
	@SerializedName("success")
	val success: Success?
) : Serializable {
	/**
	 * Several properties differ from their JSON keys: alias fills name, points fills coins,
	 * promotion_level fills promotion_sale, daily_progress fills signIn_progress, comment_status
	 * fills commentStatus and cash_coupon fills couponCount.
	 */
	data class Success(
		@SerializedName("id")
		val id: Int,
		@SerializedName("country_codes")
		val country_codes: String?,
		@SerializedName("phone")
		val phone: String?,
		@SerializedName("email")
		val email: String?,
		@SerializedName("avatar")
		val avatar: Int,
		@SerializedName("alias")
		val name: String,
		@SerializedName("level")
		val level: Int?,
		@SerializedName("level_expiry")
		val level_expiry: String?,
		@SerializedName("lock")
		val lock: Int?,
		@SerializedName("unlock_expiry")
		val unlock_expiry: String?,
		@SerializedName("first_buy")
		val first_buy: Int?,
		@SerializedName("promotion_level")
		val promotion_sale: String?,
		@SerializedName("points")
		val coins: Int?,
		@SerializedName("invite_count")
		val invite_count: Int,
		@SerializedName("invite_code")
		val invite_code: String,
		@SerializedName("daily_progress")
		val signIn_progress: Int?,
		@SerializedName("promoter")
		val promoter: Int?,
		@SerializedName("daily_sign")
		val daily_sign: Boolean?,
		@SerializedName("apk_get_coin")
		val apk_get_coin: Int,
		@SerializedName("unread")
		val unread: Int,
		@SerializedName("comment_status")
		val commentStatus: Int,
		@SerializedName("cash_coupon")
		val couponCount: Int
	) : Serializable
}
