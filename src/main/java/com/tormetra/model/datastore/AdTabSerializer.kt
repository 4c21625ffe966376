/*
 * Reads and writes AdTab for an AndroidX DataStore, keeping it as JSON encrypted by the injected
 * KeyCipher. Both directions use the generated AdTab serializer.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import crypto.KeyCipher
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

class AdTabSerializer(private val keyStore: KeyCipher) : Serializer<AdTab> {
    /**
     * Each access builds a new AdTab, and DataStore also returns it when nothing has been written
     * yet.
     */
    override val defaultValue: AdTab
        get() = AdTab()

    override suspend fun readFrom(input: InputStream): AdTab {
        return try {
            val text = keyStore.decrypt(input)
            Json.decodeFromString(AdTab.serializer(), text)
        } catch (error: SerializationException) {
            error.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: AdTab, output: OutputStream) {
        val text = Json.encodeToString(AdTab.serializer(), t)
        val bytes = text.toByteArray()
        val encryptedBytes = keyStore.encrypt(bytes)
        output.write(encryptedBytes)
    }
}
