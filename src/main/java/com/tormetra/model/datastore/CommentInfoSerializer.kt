/*
 * Persists CommentInfo for DataStore as encrypted JSON. writeTo encodes the object to JSON, then
 * to UTF-8 bytes, then through KeyCipher. readFrom decrypts the stream and parses the text back.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import crypto.KeyCipher
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

class CommentInfoSerializer(private val keyStore: KeyCipher) : Serializer<CommentInfo> {
    override val defaultValue: CommentInfo
        get() = CommentInfo()

    override suspend fun readFrom(input: InputStream): CommentInfo = try {
        val decrypt = keyStore.decrypt(input)
        Json.decodeFromString(CommentInfo.serializer(), decrypt)
    } catch (serialization: SerializationException) {
        serialization.printStackTrace()
        defaultValue
    }

    override suspend fun writeTo(t: CommentInfo, output: OutputStream) {
        // The default Json omits fields that equal their defaults, so CommentInfo() encodes as {}.
        val toByteArray = Json.encodeToString(CommentInfo.serializer(), t).toByteArray()
        output.write(keyStore.encrypt(toByteArray))
    }
}
