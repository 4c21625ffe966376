/*
 * Mirrors the sign-in reward serializer for TgInfo. JSON is encrypted through the KeyCipher before
 * writing and decrypted before decoding.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import crypto.KeyCipher
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class TgInfoSerializer(
    private val keyStore: KeyCipher
) : Serializer<TgInfo> {

    override val defaultValue: TgInfo
        get() = TgInfo()

    override suspend fun readFrom(input: InputStream): TgInfo {
        return try {
            val json = keyStore.decrypt(input)
            Json.decodeFromString(TgInfo.serializer(), json)
        } catch (e: SerializationException) {
            e.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: TgInfo, output: OutputStream) {
        val json = Json.encodeToString(TgInfo.serializer(), t).toByteArray()
        output.write(keyStore.encrypt(json))
    }
}
