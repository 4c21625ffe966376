/*
 * Encryption prepends a random IV to the sealed bytes, and decryption splits that IV back off.
 * Both share one AES key, which is loaded from private preferences or, when none is stored,
 * generated and stored there.
 */
package crypto

import android.content.Context
import android.util.Base64
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * [KeyCipher] with AES/GCM under a random key made on first use and kept in the app's private
 * preferences. Each output is a fresh 12-byte IV followed by the ciphertext and its tag.
 */
class KeyStoreCipher(private val context: Context) : KeyCipher {

    /**
     * Lazy, so the preferences are first read on the first encrypt or decrypt call.
     */
    private val key: SecretKey by lazy { loadOrCreateKey() }

    override fun encrypt(data: ByteArray): ByteArray {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        return iv + cipher.doFinal(data)
    }

    override fun decrypt(input: InputStream): String {
        val bytes = input.readBytes()
        // Twelve bytes or fewer cannot hold an IV plus sealed data, so such input is refused
        // before the cipher is set up.
        if (bytes.size <= IV_SIZE) throw GeneralSecurityException("Not written by this cipher")
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The first 12 bytes serve as the IV in place, and the tag length must match the 128 bits
        // that encrypt used.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
        return String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    }

    /**
     * Locking on the class makes concurrent instances settle on one stored key instead of each
     * generating its own.
     */
    private fun loadOrCreateKey(): SecretKey = synchronized(KeyStoreCipher::class.java) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY, null)?.let { return SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES") }
        val created = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        // commit writes synchronously before the key is returned, so a later process reads back
        // this same key.
        prefs.edit().putString(KEY, Base64.encodeToString(created.encoded, Base64.NO_WRAP)).commit()
        created
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
        const val PREFS = "key_cipher"
        const val KEY = "data_store_key"
    }
}
