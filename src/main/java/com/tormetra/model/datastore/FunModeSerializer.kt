/*
 * Stores FunMode for a DataStore by round-tripping it through JSON and KeyCipher. The write path
 * encodes, converts to bytes and encrypts. The read path decrypts the whole stream into a string
 * and decodes it.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import crypto.KeyCipher
import java.io.InputStream
import java.io.OutputStream

class FunModeSerializer(
    private val keyStore: KeyCipher,
) : Serializer<FunMode> {
    override val defaultValue: FunMode
        get() = FunMode()

    override suspend fun readFrom(input: InputStream): FunMode =
        try {
            Json.decodeFromString(FunMode.serializer(), keyStore.decrypt(input))
        } catch (serializationException: SerializationException) {
            serializationException.printStackTrace()
            // If decoding fails, the result is an empty funModeMap, and the stack trace is
            // printed. Exceptions other than SerializationException still propagate.
            defaultValue
        }

    override suspend fun writeTo(
        t: FunMode,
        output: OutputStream,
    ) {
        output.write(
            keyStore.encrypt(
                Json.encodeToString(FunMode.serializer(), t).encodeToByteArray()
            )
        )
    }
}
