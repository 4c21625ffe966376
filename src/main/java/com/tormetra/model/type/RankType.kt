/*
 * Rank kinds, each with a numeric value and a title string resource, plus helpers that map between
 * ranks and list positions.
 */
package com.tormetra.model.type

import com.tormetra.R

enum class RankType(val value: Int) {
    HOT(1) {
        override fun getTitle(type: ContentType): Int = R.string.rank_hot
    },
    TODAY(2) {
        override fun getTitle(type: ContentType): Int = R.string.rank_today
    },
    NEW(3) {
        // Has no else branch, so a new ContentType needs a branch here.
        override fun getTitle(type: ContentType): Int {
            return when (type) {
                ContentType.COMIC, ContentType.FICTION -> R.string.rank_publish
                ContentType.ANIMATE -> R.string.rank_update
            }
        }
    },
    LIKE(4) {
        override fun getTitle(type: ContentType): Int = R.string.rank_like
    };

    abstract fun getTitle(type: ContentType): Int

    companion object {
        /**
         * Lists TODAY first and HOT last, unlike the order getType and getPosition use, so entry i
         * here is not getType(i).
         */
        val values: List<RankType> get() = listOf(
            TODAY, NEW, LIKE, HOT
        )

        /**
         * Any position outside 0..3 falls back to HOT; for example, getType(7) gives HOT.
         */
        fun getType(position: Int) = when (position) {
            0 -> HOT
            1 -> TODAY
            2 -> NEW
            3 -> LIKE
            else -> HOT
        }

        fun getPosition(type: RankType) = when (type) {
            HOT -> 0
            TODAY -> 1
            NEW -> 2
            LIKE -> 3
        }
    }
}
