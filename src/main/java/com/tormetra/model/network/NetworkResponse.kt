package com.tormetra.model.network

/**
 * The outcome of a call: the parsed body, or the server's error body with its HTTP code.
 */
sealed class NetworkResponse<out T, out E> {

    data class Success<T>(val body: T) : NetworkResponse<T, Nothing>()

    /** A non-2xx answer other than a token error. */
    data class ApiError<E>(val body: E?, val code: Int) : NetworkResponse<Nothing, E>()

    /** The token is missing or has expired. */
    data class TokenError<E>(val body: E?) : NetworkResponse<Nothing, E>()

    /** No answer at all. */
    data class NetworkError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
