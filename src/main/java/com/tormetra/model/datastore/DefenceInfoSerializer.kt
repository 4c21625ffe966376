/*
 * Stores DefenceInfo for DataStore by passing its JSON text through KeyCipher. readFrom reverses
 * that path, and DataStore uses defaultValue when no file exists yet.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import crypto.KeyCipher
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

class DefenceInfoSerializer(private val keyStore: KeyCipher) : Serializer<DefenceInfo> {
    override val defaultValue: DefenceInfo
        get() = DefenceInfo()

    override suspend fun readFrom(input: InputStream): DefenceInfo = try {
        val decrypt = keyStore.decrypt(input)
        Json.decodeFromString(DefenceInfo.serializer(), decrypt)
    } catch (serialization: SerializationException) {
        serialization.printStackTrace()
        defaultValue
    }

    override suspend fun writeTo(t: DefenceInfo, output: OutputStream) {
        // With isAllowVersion true and both strings empty, every field matches its default and is
        // omitted, giving {}.
        val toByteArray = Json.encodeToString(DefenceInfo.serializer(), t).toByteArray()
        output.write(keyStore.encrypt(toByteArray))
    }
}
