/*
 * Glide decoder for images whose bytes are transformed before decoding, chosen by the
 * "cImg_encode" or "aImg_encode" memory options set on the load. handles accepts a source only
 * when one of these options is true. decode copies the buffer, passes the bytes to c.j.a.c.b.n.e.a
 * with the matching CipherClient key and IV, and decodes the result into a pooled bitmap.
 */
package app.image.decode

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.nio.ByteBuffer
import net.idik.lib.cipher.so.CipherClient

class EncryptedImageDecoder(context: Context, private val bitmapPool: BitmapPool) : ResourceDecoder<ByteBuffer, Bitmap> {

  override fun handles(source: ByteBuffer, options: Options): Boolean {
    return (options.get(Option.memory<Boolean>("cImg_encode")) ?: false || options.get(Option.memory<Boolean>("aImg_encode")) ?: false)
  }

  override fun decode(source: ByteBuffer, width: Int, height: Int, options: Options): Resource<Bitmap>? {
    val imageBytes = ByteArray(source.remaining())
    // Reads the remaining bytes, which moves the buffer's position to its limit.
    source.get(imageBytes, 0, imageBytes.size)

    val hasCImgEncoding = options.get(Option.memory<Boolean>("cImg_encode")) ?: false
    val hasAImgEncoding = options.get(Option.memory<Boolean>("aImg_encode")) ?: false

    // Falls back to the undecrypted bytes when decryption fails.
    val decodedData = try {
      when {
        // When both options are set, the cImg key and IV win.
        hasCImgEncoding -> c.j.a.c.b.n.e.a(CipherClient.imgCKey(), CipherClient.imgCIv(), imageBytes)
        hasAImgEncoding -> c.j.a.c.b.n.e.a(CipherClient.imgAKey(), CipherClient.imgAIv(), imageBytes)
        else -> ByteArray(0)
      }
    } catch (e: Exception) {
      imageBytes
    }

    // BitmapResource.obtain returns null when BitmapFactory cannot decode the bytes.
    return BitmapResource.obtain(BitmapFactory.decodeByteArray(decodedData, 0, decodedData.size), bitmapPool)
  }
}
