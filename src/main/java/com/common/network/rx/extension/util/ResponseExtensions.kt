package com.common.network.rx.extension.util

import app.api.error.ApiException
import app.network.JsonUtils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import io.reactivex.Observable
import retrofit2.Response

/*
 * The steps every API answer goes through. The server answers {"success": …} or, with an HTTP
 * error status or not, {"error": {"title", "msg", …}}:
 * 1. wrap: an HTTP error status becomes an ApiException with that status; else the body text.
 * 2. handle: a body that carries "error" becomes an ApiException too.
 * 3. finish / map: the "success" member, as text (or as an object).
 */

fun Observable<Response<String>>.wrap(): Observable<String> = map { response ->
    if (!response.isSuccessful) throw ApiException(response.code(), errorText(response.errorBody()?.string()))
    response.body() ?: ""
}

fun Observable<Response<String>>.handleResponse(): Observable<String> = wrap()

fun Observable<String>.handle(): Observable<String> = map { body ->
    JsonUtils.toJsonObjectOrNull(body)?.get("error")?.let { throw ApiException(200, errorText(body)) }
    body
}

fun Observable<String>.handleError(): Observable<String> = handle()

fun Observable<String>.finish(): Observable<String> = map { successText(it) }

fun Observable<String>.map(): Observable<String> = finish()

/** The server's list in this text: the text itself when it is an array, else its "data" array. */
fun String.toJsonArray(): JsonArray? = JsonUtils.parse(this)?.byServer()

fun JsonElement.byServer(): JsonArray? = when {
    isJsonArray -> asJsonArray
    isJsonObject -> asJsonObject.get("data")?.takeIf { it.isJsonArray }?.asJsonArray
    else -> null
}

/** The JSON of the "error" object when [body] has one, else [body] itself. */
fun errorText(body: String?): String? =
    JsonUtils.getElement(body, "error")?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: body

fun successElement(body: String): JsonElement? = JsonUtils.getElement(body, "success")

/** The "success" member as text (a string member as its value), or "" when there is none. */
fun successText(body: String): String =
    successElement(body)?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
