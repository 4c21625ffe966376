package com.tormetra.activity.comic.reader.ui.widget

import android.content.Context
import android.util.AttributeSet
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/**
 * The reader's page slider. With [reverse] set it runs from right to left, for comics read right
 * to left; drawing and touch are mirrored together, so the value stays the page number.
 */
class ReverseSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DiscreteSeekBar(context, attrs) {

    var reverse: Boolean = false
        set(value) {
            field = value
            scaleX = if (value) -1f else 1f
        }
}
