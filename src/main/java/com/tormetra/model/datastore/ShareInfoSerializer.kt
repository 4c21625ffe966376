/*
 * Stores ShareInfo in a DataStore as encrypted JSON, like the icon serializer: writeTo encrypts
 * the JSON bytes through KeyCipher, and readFrom decodes the text that KeyCipher.decrypt returns.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import crypto.KeyCipher
import java.io.InputStream
import java.io.OutputStream

class ShareInfoSerializer(private val keyStore: KeyCipher): Serializer<ShareInfo> {
    override val defaultValue: ShareInfo
        get() = ShareInfo()

    override suspend fun readFrom(input: InputStream): ShareInfo {
        return try {
            val shareWording = keyStore.decrypt(input)
            Json.decodeFromString(ShareInfo.serializer(), shareWording)
        } catch (e: SerializationException) {
            e.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: ShareInfo, output: OutputStream) {
        val shareWording = Json.encodeToString(ShareInfo.serializer(), t).encodeToByteArray()
        val encrypt = keyStore.encrypt(shareWording)
        output.write(encrypt)
    }
}
