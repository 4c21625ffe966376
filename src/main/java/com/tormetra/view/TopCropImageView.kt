package com.tormetra.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that fills its width and height with the image, keeping its top edge: the image
 * is scaled to cover the view, centred across, and whatever does not fit is cut from the bottom.
 */
class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        val d = drawable ?: return changed
        if (d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return changed
        val width = (r - l - paddingLeft - paddingRight).toFloat()
        val height = (b - t - paddingTop - paddingBottom).toFloat()
        val scale = maxOf(width / d.intrinsicWidth, height / d.intrinsicHeight)
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((width - d.intrinsicWidth * scale) / 2f, 0f)
        }
        return changed
    }
}
