/*
 * Stores FunModeDialog for a DataStore as encrypted JSON. Writes encode the value to a JSON
 * string, convert it to bytes and pass them through KeyCipher.encrypt. Reads do the reverse:
 * KeyCipher.decrypt turns the stream into a string for decoding.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import crypto.KeyCipher
import java.io.InputStream
import java.io.OutputStream

class FunModeDialogSerializer(
    private val keyStore: KeyCipher,
) : Serializer<FunModeDialog> {
    override val defaultValue: FunModeDialog
        get() = FunModeDialog()

    override suspend fun readFrom(input: InputStream): FunModeDialog =
        try {
            Json.decodeFromString(FunModeDialog.serializer(), keyStore.decrypt(input))
        } catch (serializationException: SerializationException) {
            serializationException.printStackTrace()
            // Undecodable JSON yields an empty FunModeDialog, but exceptions other than
            // SerializationException reach the DataStore caller.
            defaultValue
        }

    override suspend fun writeTo(
        t: FunModeDialog,
        output: OutputStream,
    ) {
        output.write(
            keyStore.encrypt(
                Json.encodeToString(FunModeDialog.serializer(), t).encodeToByteArray()
            )
        )
    }
}
