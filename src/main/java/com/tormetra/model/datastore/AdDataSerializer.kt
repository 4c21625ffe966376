/*
 * Persists AdData for DataStore as encrypted JSON: writes encode then encrypt, and reads decrypt
 * then decode, so both sides need the same KeyCipher.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import crypto.KeyCipher
import java.io.InputStream
import java.io.OutputStream

class AdDataSerializer(private val keyStore: KeyCipher) : Serializer<AdData> {

    override val defaultValue: AdData
        get() = AdData()

    override suspend fun readFrom(input: InputStream): AdData {
        return try {
            val decrypted = keyStore.decrypt(input)
            Json.decodeFromString(AdData.serializer(), decrypted)
        } catch (e: SerializationException) {
            e.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: AdData, output: OutputStream) {
        val plainText = Json.encodeToString(AdData.serializer(), t)
        val encrypted = keyStore.encrypt(plainText.encodeToByteArray())
        output.write(encrypted)
    }
}
