/*
 * Persists AppInfo for DataStore by encoding it to JSON bytes and encrypting them with KeyCipher;
 * reading decrypts the stream, then parses the text.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import java.io.InputStream
import java.io.OutputStream

import crypto.KeyCipher

class AppInfoSerializer(private val keyStore: KeyCipher) : Serializer<AppInfo> {

    // Falls back to the default value when the decrypted JSON cannot be parsed
    override suspend fun readFrom(input: InputStream): AppInfo {
        // Only SerializationException is caught, so any other exception from decryption or parsing
        // reaches the DataStore caller.
        return try {
            val value = keyStore.decrypt(input)
            Json.decodeFromString(AppInfo.serializer(), value)
        } catch (e: SerializationException) {
            e.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: AppInfo, output: OutputStream) {
        val value = Json
            .encodeToString(AppInfo.serializer(), t)
            .encodeToByteArray()
        output.write(keyStore.encrypt(value))
    }

    /**
     * The getter builds a fresh all-default AppInfo on each access.
     */
    override val defaultValue: AppInfo get() = AppInfo()
}
