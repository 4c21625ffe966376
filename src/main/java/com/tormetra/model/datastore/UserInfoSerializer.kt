/*
 * Converts UserInfo to encrypted bytes for a DataStore and back. writeTo encodes UserInfo as JSON
 * text, turns it into UTF-8 bytes, encrypts them through KeyCipher and writes the result. readFrom
 * decrypts the stream to text and decodes that JSON.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer

import crypto.KeyCipher

import java.io.InputStream
import java.io.OutputStream

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

// Stores the user info as JSON, encrypted through the key store.
class UserInfoSerializer(
    private val keyStore: KeyCipher
) : Serializer<UserInfo> {
    override val defaultValue: UserInfo get() = UserInfo()

    override suspend fun readFrom(input: InputStream): UserInfo {
        return try {
            val text = keyStore.decrypt(input)
            Json.decodeFromString(UserInfo.serializer(), text)
        } catch (e: SerializationException) {
            e.printStackTrace()
            // Decrypted text that isn't valid UserInfo JSON yields a fresh default UserInfo.
            // Exceptions of other types are not caught.
            defaultValue
        }
    }

    override suspend fun writeTo(t: UserInfo, output: OutputStream) {
        val text = Json.encodeToString(UserInfo.serializer(), t)
        val array = text.encodeToByteArray()
        output.write(keyStore.encrypt(array))
    }

}
