/*
 * Stores AdSaleInfo in an AndroidX DataStore as encrypted JSON. writeTo encodes the value to JSON,
 * converts it to UTF-8 bytes and encrypts them with the injected KeyCipher. readFrom reverses this
 * by decrypting the stream to text before decoding.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import crypto.KeyCipher
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

class AdSaleInfoSerializer(private val keyStore: KeyCipher) : Serializer<AdSaleInfo> {
    override val defaultValue: AdSaleInfo
        get() = AdSaleInfo()

    override suspend fun readFrom(input: InputStream): AdSaleInfo {
        return try {
            val text = keyStore.decrypt(input)
            Json.decodeFromString(AdSaleInfo.serializer(), text)
        } catch (error: SerializationException) {
            // Only SerializationException falls back to a fresh default; errors thrown by decrypt
            // propagate to DataStore.
            error.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: AdSaleInfo, output: OutputStream) {
        val text = Json.encodeToString(AdSaleInfo.serializer(), t)
        val bytes = text.toByteArray()
        val encryptedBytes = keyStore.encrypt(bytes)
        output.write(encryptedBytes)
    }
}
