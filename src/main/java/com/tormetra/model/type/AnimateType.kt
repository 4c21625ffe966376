package com.tormetra.model.type

import androidx.annotation.StringRes
import com.tormetra.R

/**
 * Declaration order is the tab order of the anime home; typeValue is the server's type code
 * (1 to 3), and RECOMMEND, which is no server type, has 0.
 */
enum class AnimateType(val typeValue: Int, @StringRes val typeName: Int) {
    RECOMMEND(0, R.string.animate_type_recommend),
    ANIME_SOFTCORE(1, R.string.animate_type_softcore),
    ANIME_HARDCORE(2, R.string.animate_type_hardcore),
    ANIME_3D(3, R.string.animate_type_3d);

    companion object {
        /** The server's types, without RECOMMEND. */
        @get:JvmName("typeList")
        val types: List<AnimateType>
            get() = getTypes()

        fun getTypes(): List<AnimateType> = values().filter { it != RECOMMEND }

        /** An unknown code falls back to RECOMMEND, as the bean mapper does. */
        fun getByValue(value: Int): AnimateType = values().firstOrNull { it.typeValue == value } ?: RECOMMEND
    }
}
