/*
 * A Glide bitmap transformation that crops every image to a fixed size, ignoring the target size
 * Glide passes in.
 */
package transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Scales and centre-crops an image to exactly [width] x [height] pixels, whatever size it is drawn at. */
class FixedSizeTransformation(private val width: Int, private val height: Int) : BitmapTransformation() {

    /**
     * For example, 1000x500 into 200x200 scales to 400x200, then cuts 100 px from each side.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.centerCrop(pool, toTransform, width, height)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key includes the size, so crops of different sizes are cached apart.
        messageDigest.update("transformation.FixedSizeTransformation($width,$height)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is FixedSizeTransformation && other.width == width && other.height == height

    /**
     * Consistent with equals: equal sizes give equal hashes.
     */
    override fun hashCode() = 31 * width + height
}
