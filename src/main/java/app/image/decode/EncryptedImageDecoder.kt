package app.image.decode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import c.e.a.p.g
import c.e.a.p.h
import c.e.a.p.i
import c.e.a.p.m.b0.d
import c.e.a.p.m.w
import java.nio.ByteBuffer
import net.idik.lib.cipher.so.CipherClient

/**
 * Decodes a ByteBuffer into a Bitmap, first decrypting it with the key pair picked by the option
 * flag.
 */
class EncryptedImageDecoder(context: Context, private val bitmapPool: d) : i<ByteBuffer, Bitmap> {

  /**
   * Only takes sources where either encoding flag is set. A missing option counts as false.
   */
  override fun a(source: ByteBuffer, options: h): Boolean {
    return (options.a(g.a<Boolean>("cImg_encode")) ?: false || options.a(g.a<Boolean>("aImg_encode")) ?: false)
  }

  override fun a(source: ByteBuffer, width: Int, height: Int, options: h): w<Bitmap>? {
    // Copies all remaining bytes. This moves the buffer's position to its limit.
    val imageBytes = ByteArray(source.remaining())
    source.get(imageBytes, 0, imageBytes.size)

    val hasCImgEncoding = options.a(g.a<Boolean>("cImg_encode")) ?: false
    val hasAImgEncoding = options.a(g.a<Boolean>("aImg_encode")) ?: false

    // Falls back to the undecrypted bytes when decryption fails.
    val decodedData = try {
      // The CType flag is checked first, so when both flags are set the C key and IV are used.
      when {
        hasCImgEncoding -> c.j.a.c.b.n.e.a(CipherClient.imgCKey(), CipherClient.imgCIv(), imageBytes)
        hasAImgEncoding -> c.j.a.c.b.n.e.a(CipherClient.imgAKey(), CipherClient.imgAIv(), imageBytes)
        else -> ByteArray(0)
      }
    } catch (e: Exception) {
      imageBytes
    }

    return c.e.a.p.o.b.d.a(BitmapFactory.decodeByteArray(decodedData, 0, decodedData.size), bitmapPool)
  }
}
