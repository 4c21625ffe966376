/*
 * Fresco ImageDecoder that reads an encoded image fully into memory and passes the bytes through a
 * call keyed by CipherClient values. It wraps the result in a new pooled buffer and EncodedImage,
 * so Fresco's default decoder decodes the transformed bytes rather than the original stream.
 */
package app.image.cancel

import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.facebook.imagepipeline.decoder.DefaultImageDecoder
import com.facebook.imagepipeline.decoder.ImageDecoder
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.memory.PoolConfig
import com.facebook.imagepipeline.memory.PoolFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import net.idik.lib.cipher.so.CipherClient

class EncryptedImageDecoder : ImageDecoder {

    /**
     * Built with no custom decoders and the pipeline's platform decoder.
     * ImagePipelineFactory.getInstance needs Fresco initialized before this class is created.
     */
    private val defaultDecoder = DefaultImageDecoder(null, null, ImagePipelineFactory.getInstance().getPlatformDecoder())

    override fun decode(encodedImage: EncodedImage, length: Int, qualityInfo: QualityInfo, options: ImageDecodeOptions): CloseableImage {
        val inputStream = encodedImage.getInputStream()
        val output = ByteArrayOutputStream()
        // A null input stream leaves the output empty, so bytes becomes a zero-length array.
        inputStream?.use { input -> output.use { input.copyTo(it) } }
        var bytes = output.toByteArray()
        // Falls back to the raw bytes when decryption fails
        try {
            bytes = c.j.a.c.b.n.e.a(CipherClient.imgCKey(), CipherClient.imgCIv(), bytes)
        } catch (e: Exception) { }
        // A new pool factory with the default config is built on every decode.
        val callerContextData = PoolConfig.newBuilder()
        val pool = callerContextData.build()
        val poolFactory = PoolFactory(pool)
        val result = poolFactory.getPooledByteBufferFactory().newByteBuffer(ByteArrayInputStream(bytes))
        val reference = CloseableReference.of(result)
        val image = EncodedImage(reference)
        reference.close()
        // The length comes from the transformed bytes, not the length argument, and use closes the
        // wrapper EncodedImage after decoding.
        return image.use { defaultDecoder.decode(it, bytes.size, qualityInfo, options) }
    }
}
