package com.tormetra.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.abs

/**
 * A floating button the user can drag; let go, it moves to the nearer side of its parent. A tap
 * that does not drag clicks it.
 */
class MoveFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FloatingActionButton(context, attrs) {

    /** The side the button rests on. */
    enum class Position { LEFT, RIGHT }

    var position = Position.RIGHT
        private set

    /** The VIP offer the button shows: its image URL, stamp and next day. */
    var vipData: Triple<String, Int, String>? = null
        private set

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragged = false

    /** Shows the offer's image; an animated image plays only with [autoPlay]. */
    fun setGifImage(vipData: Triple<String, Int, String>, autoPlay: Boolean) {
        this.vipData = vipData
        if (autoPlay) Glide.with(this).asGif().load(vipData.first).into(this)
        else Glide.with(this).asBitmap().load(vipData.first).into(this)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val parent = parent as? View ?: return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.rawX - x
                downY = e.rawY - y
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                val newX = (e.rawX - downX).coerceIn(0f, (parent.width - width).toFloat())
                val newY = (e.rawY - downY).coerceIn(0f, (parent.height - height).toFloat())
                if (dragged || abs(newX - x) > touchSlop || abs(newY - y) > touchSlop) {
                    dragged = true
                    x = newX
                    y = newY
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!dragged) return performClick()
                position = if (x + width / 2f < parent.width / 2f) Position.LEFT else Position.RIGHT
                animate().x(if (position == Position.LEFT) 0f else (parent.width - width).toFloat()).start()
            }
        }
        return true
    }
}
