package com.tormetra.activity.info.purchase

import com.tormetra.activity.info.MemberModel
import ads.AdModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The member's promotion sale: the promotion level the server set for the member (its code), the
 * event name purchases opened for it are logged under, and the counts of plays and reads some levels
 * wait for (the players and readers count them in AdModel; novel reads are not counted).
 */
class PromotionModel : KoinComponent {

    val memberModel by inject<MemberModel>()

    /** Whether the promotion was shown in this run of the app. */
    var isShowPromotion = false

    private val adModel by inject<AdModel>()

    /** The member's promotion code for purchases opened from a [kind] screen, or null without one. */
    fun getPromotionId(kind: String): String? =
        memberModel.getUserInfo().promotion_sale_level?.takeIf { it.isNotEmpty() }

    /** The event name of promotion [code], as purchases and analytics name it. */
    fun getEventName(code: String) = "promotion_sale_$code"

    fun getAnimeReadTimes() = adModel.count

    fun getComicReadTimes() = adModel.getReadCount()

    fun getFictionReadTimes() = 0
}
