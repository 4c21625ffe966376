package com.tormetra.activity.info.purchase

import com.tormetra.activity.info.MemberModel
import o3.PrefHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The member's promotion sale: the promotion level the server set for the member (its code), the
 * event name purchases opened for it are logged under, and the counts of titles opened by kind some
 * levels wait for (the player and the readers count them; MainViewModel.resetPromotionData clears them).
 */
class PromotionModel : KoinComponent {

    val memberModel by inject<MemberModel>()

    /** Whether the start-up promotion was shown. */
    var isShowPromotion by PrefHelper.preference("pref_show_promotion", false)

    private var comicReads by PrefHelper.preference("pref_promotion_comic_read_times", 0)
    private var animeReads by PrefHelper.preference("pref_promotion_anime_read_times", 0)
    private var fictionReads by PrefHelper.preference("pref_promotion_fiction_read_times", 0)

    /** The member's promotion code for purchases opened from a [kind] screen, or null without one. */
    fun getPromotionId(kind: String): String? =
        memberModel.getUserInfo().promotion_sale_level?.takeIf { it.isNotEmpty() }

    /** The event name of promotion [code], as purchases and analytics name it. */
    fun getEventName(code: String) = "promotion_sale_$code"

    /** A title of [kind] ("comic", "anime", "fiction") was opened in its reader or player. */
    fun addReadTimes(kind: String) {
        when (kind) {
            "comic" -> comicReads++
            "anime" -> animeReads++
            "fiction" -> fictionReads++
        }
    }

    fun getAnimeReadTimes() = animeReads

    fun getComicReadTimes() = comicReads

    fun getFictionReadTimes() = fictionReads
}
