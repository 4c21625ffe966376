package bitmaps

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

/**
 * [qrBitmap] with [logo] drawn in its middle on a white square, [margin] px wider than the logo on
 * each side; the logo takes a fifth of the code's width, which the code's error correction covers.
 */
fun addLogo(qrBitmap: Bitmap, logo: Bitmap, margin: Int): Bitmap {
    val result = qrBitmap.copy(Bitmap.Config.ARGB_8888, true)
    val size = qrBitmap.width / 5
    val left = (qrBitmap.width - size) / 2
    val top = (qrBitmap.height - size) / 2
    Canvas(result).apply {
        drawRect(Rect(left - margin, top - margin, left + size + margin, top + size + margin), Paint().apply { color = Color.WHITE })
        drawBitmap(logo, null, Rect(left, top, left + size, top + size), Paint(Paint.FILTER_BITMAP_FLAG))
    }
    return result
}
