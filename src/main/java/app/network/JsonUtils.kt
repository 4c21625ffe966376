package app.network

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Reads the raw JSON texts the API answers with. Text that is not JSON reads as null (or as an
 * empty object where a caller takes an object), never as an exception.
 */
object JsonUtils {

    fun parse(json: String?): JsonElement? =
        try {
            json?.let { JsonParser.parseString(it) }?.takeUnless { it.isJsonNull }
        } catch (e: RuntimeException) {
            null
        }

    fun toJsonElement(json: String?): JsonElement? = parse(json)

    fun toJsonObjectOrNull(json: String?): JsonObject? = parse(json)?.takeIf { it.isJsonObject }?.asJsonObject

    fun parseJsonObject(json: String?): JsonObject? = toJsonObjectOrNull(json)

    /** The object [json] holds, or an empty one when it holds none. */
    fun toJsonObject(json: String?): JsonObject = toJsonObjectOrNull(json) ?: JsonObject()

    fun parseObject(json: String?): JsonObject = toJsonObject(json)

    /** The member [key] of the object [json] holds, or null. */
    fun getElement(json: String?, key: String): JsonElement? =
        toJsonObjectOrNull(json)?.get(key)?.takeUnless { it.isJsonNull }

    fun getJsonElement(json: String?, key: String): JsonElement? = getElement(json, key)

    fun getJsonObject(json: String?, key: String): JsonObject? =
        getElement(json, key)?.takeIf { it.isJsonObject }?.asJsonObject

    fun getArray(json: String?, key: String): JsonArray? =
        getElement(json, key)?.takeIf { it.isJsonArray }?.asJsonArray

    /** The "data" member of [json] as JSON text (a string member as its value), or null. */
    fun getData(json: String?): String? =
        getElement(json, "data")?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    /** The first object under [key], looked up at the top of [json] and then in nested objects. */
    fun findJsonObject(json: String?, key: String): JsonObject? = toJsonObjectOrNull(json)?.let { find(it, key) }

    private fun find(obj: JsonObject, key: String): JsonObject? {
        obj.get(key)?.takeIf { it.isJsonObject }?.let { return it.asJsonObject }
        for ((_, value) in obj.entrySet()) {
            if (value.isJsonObject) find(value.asJsonObject, key)?.let { return it }
        }
        return null
    }
}

fun String?.toJsonObject(): JsonObject = JsonUtils.toJsonObject(this)
