/*
 * Serial status, with a numeric value and a title string; getByValue looks an entry up by value.
 */
package com.tormetra.model.type

import androidx.annotation.StringRes
import com.tormetra.R

enum class SerialType(val value: Int, @StringRes val title: Int) {
    SERIAL(0, R.string.serial),
    END(1, R.string.serial_end);

    companion object {
        fun getByValue(value: Int): SerialType {
            // first throws NoSuchElementException when no entry matches, for example for 2.
            return values().first { it.value == value }
        }
    }
}
