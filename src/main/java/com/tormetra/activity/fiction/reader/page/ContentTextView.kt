package com.tormetra.activity.fiction.reader.page

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text of a novel page. The reader splits chapters into pages with this view's paint, width
 * and line spacing.
 */
class ContentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** How many lines fit in the view's height (at least one). */
    fun getLineNum(): Int = ((height - paddingTop - paddingBottom) / lineHeight).coerceAtLeast(1)
}
