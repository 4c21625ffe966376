package app.image.cancel

import c.i.j.e.m
import c.i.j.j.g
import c.i.j.l.a0
import c.i.j.l.b0
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import net.idik.lib.cipher.so.CipherClient

class EncryptedImageDecoder : c.i.j.h.c_2 {

    private val defaultDecoder = c.i.j.h.b(null, null, m.j().h())

    override fun a(encodedImage: c.i.j.j.d, length: Int, qualityInfo: g, options: c.i.j.d.b): c.i.j.j.b {
        val inputStream = encodedImage.b()
        val output = ByteArrayOutputStream()
        // The whole encoded stream is read into memory first; a null stream leaves the byte array
        // empty.
        inputStream?.use { input -> output.use { input.copyTo(it) } }
        var bytes = output.toByteArray()
        // Falls back to the raw bytes when decryption fails
        try {
            bytes = c.j.a.c.b.n.e.a(CipherClient.imgCKey(), CipherClient.imgCIv(), bytes)
        } catch (e: Exception) { }
        val callerContextData = a0.b(null)
        val pool = a0(callerContextData, null)
        val poolFactory = b0(pool)
        val result = poolFactory.c().a(ByteArrayInputStream(bytes))
        val reference = c.i.d.h.a.a(result)
        val image = c.i.j.j.d(reference)
        reference.close()
        // The decrypted byte count is passed as the length, not the incoming length argument.
        return defaultDecoder.a(image, bytes.size, qualityInfo, options)
    }
}
