/*
 * DataStore serializer storing BindAwardInfo as JSON encrypted with the supplied KeyCipher;
 * writeTo encodes then encrypts, and readFrom reverses both steps, so both sides must use the same
 * cipher.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import crypto.KeyCipher
import java.io.InputStream
import java.io.OutputStream

class BindAwardInfoSerializer(
    private val keyStore: KeyCipher
) : Serializer<BindAwardInfo> {

    override val defaultValue: BindAwardInfo
        get() = BindAwardInfo()

    // The stored JSON is encrypted; unreadable JSON falls back to the default value.
    override suspend fun readFrom(input: InputStream): BindAwardInfo {
        return try {
            val s = keyStore.decrypt(input)
            Json.decodeFromString(BindAwardInfo.serializer(), s)
        } catch (e: SerializationException) {
            // Only SerializationException is handled here; any other exception thrown by decrypt
            // reaches the DataStore caller.
            e.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: BindAwardInfo, output: OutputStream) {
        // Default Json skips fields still at their default values, and readFrom fills them back in
        // when decoding.
        val s = Json.encodeToString(BindAwardInfo.serializer(), t)
        output.write(keyStore.encrypt(s.encodeToByteArray()))
    }
}
