package com.tormetra.model.type

import androidx.annotation.StringRes
import com.tormetra.R

/**
 * Declaration order is the tab order of the comic home (RECOMMEND is tab 0); typeValue is the
 * type code the server uses (1 to 6), and RECOMMEND, which is no server type, has 0.
 */
enum class ComicType(val typeValue: Int, @StringRes val typeName: Int) {
    RECOMMEND(0, R.string.comic_type_recommend),
    HANMAN(4, R.string.comic_type_hanman),
    TANKOBON(1, R.string.comic_type_tankobon),
    DOUJIN(3, R.string.comic_type_doujin),
    COSPLAY(6, R.string.comic_type_cosplay),
    CG(5, R.string.comic_type_cg),
    SHORT(2, R.string.comic_type_short);

    companion object {
        /** The server's types, without RECOMMEND. */
        val types: List<ComicType>
            get() = values().filter { it != RECOMMEND }

        /** An unknown code falls back to RECOMMEND, as the bean mappers do. */
        fun getByValue(value: Int): ComicType = values().firstOrNull { it.typeValue == value } ?: RECOMMEND
    }
}
