package com.tormetra.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout

/**
 * One option of a survey question, with a field for the free text that goes with the answer.
 */
class SurveyOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val input = EditText(context)

    init {
        orientation = VERTICAL
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The text typed into the option's field. */
    val editTextInput: String get() = input.text.toString()
}
