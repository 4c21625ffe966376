/*
 * Stores SaleIconInfo in a DataStore as encrypted JSON: writeTo turns the object into JSON bytes
 * and hands them to KeyCipher.encrypt, while readFrom gets JSON text back from KeyCipher.decrypt
 * and decodes it.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import crypto.KeyCipher
import java.io.InputStream
import java.io.OutputStream

class SaleIconInfoSerializer(
    private val keyStore: KeyCipher
): Serializer<SaleIconInfo> {
    /**
     * Builds a fresh all-null instance on every access.
     */
    override val defaultValue: SaleIconInfo
        get() = SaleIconInfo()

    override suspend fun readFrom(input: InputStream): SaleIconInfo {
        return try {
            val encodeSaleIconInfoString = keyStore.decrypt(input)
            Json.decodeFromString(SaleIconInfo.serializer(), encodeSaleIconInfoString)
        } catch (e: SerializationException) {
            e.printStackTrace()
            defaultValue
        }
    }

    override suspend fun writeTo(t: SaleIconInfo, output: OutputStream)  {
        val encodeSaleIconInfoString = Json.encodeToString(SaleIconInfo.serializer(), t).encodeToByteArray()
        val encrypt = keyStore.encrypt(encodeSaleIconInfoString)
        output.write(encrypt)
    }
}
