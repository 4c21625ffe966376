/*
 * Keeps InvitationInfo in a DataStore as encrypted JSON. writeTo serializes the object, encodes it
 * to bytes and writes KeyCipher's encrypted output. readFrom decrypts the input to text before
 * JSON decoding.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import crypto.KeyCipher
import java.io.InputStream
import java.io.OutputStream

class InvitationInfoSerializer(
    private val keyStore: KeyCipher,
) : Serializer<InvitationInfo> {
    /**
     * Each read builds a fresh InvitationInfo with days and points both null.
     */
    override val defaultValue: InvitationInfo
        get() = InvitationInfo()

    override suspend fun readFrom(input: InputStream): InvitationInfo =
        try {
            Json.decodeFromString(InvitationInfo.serializer(), keyStore.decrypt(input))
        } catch (serializationException: SerializationException) {
            serializationException.printStackTrace()
            // Only SerializationException is caught here, so a bad payload becomes the null-field
            // default. Errors raised elsewhere, such as inside decrypt, are not caught.
            defaultValue
        }

    override suspend fun writeTo(
        t: InvitationInfo,
        output: OutputStream,
    ) {
        output.write(
            keyStore.encrypt(
                Json.encodeToString(InvitationInfo.serializer(), t).encodeToByteArray()
            )
        )
    }
}
