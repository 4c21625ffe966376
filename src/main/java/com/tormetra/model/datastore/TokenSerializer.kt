/*
 * Converts a Token to encrypted bytes for a DataStore and back. writeTo encodes the Token as JSON
 * text, turns it into UTF-8 bytes, encrypts them through KeyCipher and writes the result. readFrom
 * reverses this by decrypting the stream to text and decoding the JSON.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer

import crypto.KeyCipher

import java.io.InputStream
import java.io.OutputStream

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

// Stores the token as JSON, encrypted through the key store.
class TokenSerializer(private val keyStore: KeyCipher) : Serializer<Token> {
    override val defaultValue: Token get() = Token()

    override suspend fun readFrom(input: InputStream): Token {
        return try {
            val text = keyStore.decrypt(input)
            Json.decodeFromString(Token.serializer(), text)
        } catch (e: SerializationException) {
            e.printStackTrace()
            // Only a SerializationException falls back to a new default Token; any other exception
            // from decrypt reaches the caller.
            defaultValue
        }
    }

    override suspend fun writeTo(t: Token, output: OutputStream) {
        val text = Json.encodeToString(Token.serializer(), t)
        val array = text.encodeToByteArray()
        output.write(keyStore.encrypt(array))
    }

}
