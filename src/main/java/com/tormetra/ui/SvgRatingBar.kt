/*
 * Turns a rating bar's star drawables into horizontally repeating tiles, so vector or other
 * non-bitmap stars can fill the bar. Construction reads the spacing first. Then tileify walks the
 * progress drawable, recursing through wrapped and layered drawables. It rasterizes anything that
 * isn't a bitmap into a bitmap widened by the spacing, and paints each bitmap with a repeating
 * shader, clipping the progress layers from the left. The first bitmap met becomes the sample
 * tile, and onMeasure sets the width to that tile's width times the star count.
 */
package com.tormetra.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.core.graphics.drawable.WrappedDrawable
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.preference.R

class SvgRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ratingBarStyle
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    /**
     * First bitmap tileify meets; its width, spacing included, counts as one star in onMeasure,
     * and it stays null if no bitmap is found.
     */
    private var mSampleTile: Bitmap? = null
    private var spacing: Int = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs, com.tormetra.R.styleable.SvgRatingBar)

        // Spacing must be set before tileify runs, because it widens every rasterized tile; the
        // styleable's first attribute, 0 when absent.
        setSpacing(typedArray.getDimensionPixelSize(0, 0))

        // The cast holds only when the progress drawable is a LayerDrawable, since tileify returns
        // a wrapper as itself and any other drawable as a shape.
        progressDrawable = tileify(progressDrawable, false) as LayerDrawable
        typedArray.recycle()
    }

    private fun getBitmapDrawableFromVectorDrawable(drawable: Drawable): BitmapDrawable {
        // The spacing pixels stay transparent at the right of the tile: a 24x24 star with spacing
        // 8 gives a 32x24 bitmap, so repeated stars sit 8 pixels apart.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth + spacing,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDrawable(resources, bitmap)
    }

    private fun getDrawableShape(): Shape {
        val roundedCornerRadius = 5f
        // Eight values, an x and a y radius for each of the four corners, all 5 pixels; null inset
        // and inner radii make a solid rounded rectangle.
        val roundedCorners = floatArrayOf(
            roundedCornerRadius,
            roundedCornerRadius,
            roundedCornerRadius,
            roundedCornerRadius,
            roundedCornerRadius,
            roundedCornerRadius,
            roundedCornerRadius,
            roundedCornerRadius
        )
        return RoundRectShape(roundedCorners, null, null)
    }

    private fun setSpacing(space: Int) {
        if (spacing != space) {
            spacing = space
            invalidate()
            requestLayout()
        }
    }

    // Rebuilds the drawable so that bitmap layers are drawn as horizontally repeating tiles
    @SuppressLint("RestrictedApi")
    private fun tileify(drawable: Drawable, clip: Boolean): Drawable {
        if (drawable is WrappedDrawable) {
            val inner = drawable.wrappedDrawable
            // The wrapper itself is kept and only its inner drawable is replaced.
            inner?.let { drawable.wrappedDrawable = tileify(it, clip) }
            return drawable
        }
        if (drawable is LayerDrawable) {
            val layerDrawable = drawable
            val count = layerDrawable.numberOfLayers
            val outDrawables = arrayOfNulls<Drawable>(count)

            for (iCount in 0 until count) {
                val id = layerDrawable.getId(iCount)
                val inner = layerDrawable.getDrawable(iCount)
                // Only the progress and secondary progress layers are clipped; other layers, such
                // as a background, show every star in full.
                val tileDrawable =
                    id == android.R.id.progress || id == android.R.id.secondaryProgress
                outDrawables[iCount] = tileify(inner, tileDrawable)
            }

            val newLayerDrawable = LayerDrawable(outDrawables)

            // Ids are copied so the bar can still find its layers by id.
            for (iCount in 0 until count) {
                newLayerDrawable.setId(iCount, layerDrawable.getId(iCount))
            }
            return newLayerDrawable
        }

        var shapeDrawable: Drawable

        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap

            if (mSampleTile == null) {
                mSampleTile = bitmap
            }

            val shape: Shape = getDrawableShape()
            shapeDrawable = ShapeDrawable(shape)
            // REPEAT across the width lays stars side by side; CLAMP vertically stretches the edge
            // rows if the shape is taller than the bitmap.
            val bitmapShader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
            (shapeDrawable as ShapeDrawable).paint.shader = bitmapShader
            // Copying the color filter keeps any tint set on the source bitmap.
            shapeDrawable.getPaint().colorFilter = drawable.getPaint().colorFilter
            // A left-gravity horizontal clip shows the share of width set by the drawable's level,
            // which is how partial ratings appear.
            return if (clip) ClipDrawable(
                shapeDrawable,
                Gravity.LEFT, ClipDrawable.HORIZONTAL
            ) else shapeDrawable
        }
        // The rasterized result is a BitmapDrawable, so the recursive call ends in the bitmap
        // branch.
        shapeDrawable = getBitmapDrawableFromVectorDrawable(drawable)
        return tileify(shapeDrawable, clip)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mSampleTile != null) {
            // With a 32-pixel tile and 5 stars this asks for 160 pixels, resolved against the
            // parent's spec; the height stays as super measured it.
            val width = mSampleTile!!.width * numStars
            setMeasuredDimension(
                View.resolveSizeAndState(width, widthMeasureSpec, 0),
                measuredHeight
            )
        }
    }
}
