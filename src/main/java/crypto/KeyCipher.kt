package crypto

import java.io.InputStream

/** Encrypts what the app keeps in its DataStores, and reads it back. */
interface KeyCipher {

    fun encrypt(data: ByteArray): ByteArray

    /** The text [input] holds, decrypted; input this cipher did not write fails with an exception. */
    fun decrypt(input: InputStream): String
}
