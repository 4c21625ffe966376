package api

/**
 * The outcome of one API call as the repositories emit it: the body of a success ([T]), or what
 * went wrong, with the server's error body ([E]) where it sent one.
 */
sealed class ApiResult<out T, out E> {

    /** The call succeeded; [data] is the parsed body. */
    data class Success<out T>(val data: T) : ApiResult<T, Nothing>()

    /** The server refused the call and sent an error body. */
    data class Failure<out E>(val data: E?) : ApiResult<Nothing, E>() {
        val body: E? get() = data
        val error: E? get() = data
        val errorResp: E? get() = data
        val errorBody: E? get() = data
        val resp: E? get() = data
    }

    /** The call ended with an HTTP error status ([code]) and the error body, if any. */
    data class ErrorResource<out E>(val code: Int, val data: E?) : ApiResult<Nothing, E>() {
        val body: E? get() = data
        val error: E? get() = data
        val resource: E? get() = data
        val resp: E? get() = data
    }

    /** The server rejected the member's token. */
    data class TokenError<out E>(val data: E?) : ApiResult<Nothing, E>()

    /** The call threw before an answer came (no connection, unreadable body …). */
    data class Exception(val throwable: Throwable) : ApiResult<Nothing, Nothing>()

    /** Nothing was sent yet: there is no token to send the call with. */
    object Loading : ApiResult<Nothing, Nothing>()
}
