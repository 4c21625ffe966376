/*
 * Keeps EventSaleInfo in DataStore as JSON encrypted by KeyCipher: writeTo encodes and encrypts,
 * and readFrom decrypts and decodes.
 */
package com.tormetra.model.datastore

import androidx.datastore.core.Serializer
import crypto.KeyCipher
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

class EventSaleInfoSerializer(private val keyStore: KeyCipher) : Serializer<EventSaleInfo> {
    override val defaultValue: EventSaleInfo
        get() = EventSaleInfo()

    override suspend fun readFrom(input: InputStream): EventSaleInfo = try {
        val decrypt = keyStore.decrypt(input)
        Json.decodeFromString(EventSaleInfo.serializer(), decrypt)
    } catch (serialization: SerializationException) {
        // A parse failure resets the value to saleSwitch false with no icon. Errors other than
        // SerializationException are not caught here.
        serialization.printStackTrace()
        defaultValue
    }

    override suspend fun writeTo(t: EventSaleInfo, output: OutputStream) {
        // A null iconUrl matches its default and is left out, so EventSaleInfo(saleSwitch = true)
        // encodes as {"saleSwitch":true}.
        val toByteArray = Json.encodeToString(EventSaleInfo.serializer(), t).toByteArray()
        output.write(keyStore.encrypt(toByteArray))
    }
}
