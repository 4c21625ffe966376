/*
 * Persists Announcement for an AndroidX DataStore as JSON encrypted through the injected
 * KeyCipher. writeTo serializes the value, encodes it to UTF-8 bytes and encrypts them. readFrom
 * decrypts the whole stream to a string before decoding it.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import crypto.KeyCipher
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

class AnnouncementSerializer(private val keyStore: KeyCipher) : Serializer<Announcement> {
    override val defaultValue: Announcement
        get() = Announcement()

    override suspend fun readFrom(input: InputStream): Announcement {
        return try {
            val text = keyStore.decrypt(input)
            Json.decodeFromString(Announcement.serializer(), text)
        } catch (error: SerializationException) {
            // A payload that decrypts but fails to decode yields an all-default Announcement
            // instead of an error.
            error.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: Announcement, output: OutputStream) {
        val text = Json.encodeToString(Announcement.serializer(), t)
        val bytes = text.toByteArray()
        val encryptedBytes = keyStore.encrypt(bytes)
        output.write(encryptedBytes)
    }
}
