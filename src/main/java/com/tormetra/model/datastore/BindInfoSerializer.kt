/*
 * DataStore serializer for BindInfo; writeTo encodes to JSON and then encrypts through KeyCipher,
 * and readFrom decrypts and then decodes.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import crypto.KeyCipher
import java.io.InputStream
import java.io.OutputStream

class BindInfoSerializer(
    private val keyStore: KeyCipher
) : Serializer<BindInfo> {

    /**
     * Built fresh on each access, giving the MOBILE type, both switches on and 300 for each
     * countdown.
     */
    override val defaultValue: BindInfo
        get() = BindInfo()

    // The stored JSON is encrypted; unreadable JSON falls back to the default value.
    override suspend fun readFrom(input: InputStream): BindInfo {
        return try {
            val s = keyStore.decrypt(input)
            // Default Json rejects unknown keys, so stored data with an extra field yields the
            // default value.
            Json.decodeFromString(BindInfo.serializer(), s)
        } catch (e: SerializationException) {
            e.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: BindInfo, output: OutputStream) {
        val s = Json.encodeToString(BindInfo.serializer(), t)
        output.write(keyStore.encrypt(s.encodeToByteArray()))
    }
}
