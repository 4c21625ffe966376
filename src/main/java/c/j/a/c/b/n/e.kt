package c.j.a.c.b.n

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.sqrt

/**
 * The app's static helpers that have no readable twin: request nonce and hash, image decryption,
 * cache-key formatting, matrix scale, touch-event copy and view snapshot. The keys come from the
 * callers.
 */
object e {

    private const val NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    /** A random letters-and-digits nonce of [length] characters. */
    @JvmStatic
    fun a(length: Int): String = String(CharArray(length) { NONCE_CHARS[random.nextInt(NONCE_CHARS.length)] })

    /** The MD5 of [text] (UTF-8) in lower-case hex. */
    @JvmStatic
    fun d(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** [data] decrypted with AES/CBC/PKCS5Padding under [key] and [iv] (their UTF-8 bytes). */
    @JvmStatic
    fun a(key: String, iv: String, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
            doFinal(data)
        }

    @JvmStatic
    fun a(format: String, vararg args: Any?): String = String.format(format, *args)

    /** The scale the matrix applies (its x axis length). */
    @JvmStatic
    fun a(matrix: Matrix): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y])
    }

    /** A copy of [event] with its action set to [action]; the caller recycles it. */
    @JvmStatic
    fun a(event: MotionEvent, action: Int): MotionEvent = MotionEvent.obtain(event).apply { this.action = action }

    /** What [view] shows now, drawn into a bitmap of its size. */
    @JvmStatic
    fun g(view: View): Bitmap =
        Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also {
            view.draw(Canvas(it))
        }
}
