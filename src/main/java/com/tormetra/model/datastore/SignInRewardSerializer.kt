/*
 * Persists SignInReward for a DataStore as JSON run through the injected KeyCipher. Writes encode
 * to JSON bytes and then encrypt them. Reads decrypt the stream and then decode it.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import crypto.KeyCipher
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class SignInRewardSerializer(
    private val keyStore: KeyCipher
) : Serializer<SignInReward> {

    override val defaultValue: SignInReward
        get() = SignInReward()

    override suspend fun readFrom(input: InputStream): SignInReward {
        return try {
            val json = keyStore.decrypt(input)
            Json.decodeFromString(SignInReward.serializer(), json)
        } catch (e: SerializationException) {
            e.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: SignInReward, output: OutputStream) {
        val json = Json.encodeToString(SignInReward.serializer(), t).toByteArray()
        output.write(keyStore.encrypt(json))
    }
}
