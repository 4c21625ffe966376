package db

import api.ApiResult
import com.google.gson.Gson
import com.tormetra.model.response.ErrorResp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.Response

private val gson = Gson()

/**
 * One call of the coroutine data layer as its repositories emit it: the body parsed by [parse] on
 * success; a refused token (401) as Failure and any other error status as ErrorResource, both with
 * the server's error body; a call that threw as Exception.
 */
fun <T> apiFlow(parse: (String) -> T, call: suspend () -> Response<String>): Flow<ApiResult<T, ErrorResp>> = flow {
    val result: ApiResult<T, ErrorResp> = try {
        val response = call()
        if (response.isSuccessful) {
            ApiResult.Success(parse(response.body().orEmpty()))
        } else {
            val error = response.errorBody()?.string()?.let { runCatching { gson.fromJson(it, ErrorResp::class.java) }.getOrNull() }
            if (response.code() == 401) ApiResult.Failure(error) else ApiResult.ErrorResource(response.code(), error)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Exception(e)
    }
    emit(result)
}.flowOn(Dispatchers.IO)

/** [apiFlow] with the body read by Gson as [T]. */
inline fun <reified T> apiFlow(noinline call: suspend () -> Response<String>): Flow<ApiResult<T, ErrorResp>> =
    apiFlow({ Gson().fromJson(it, T::class.java) }, call)

/** The data of a success mapped by [transform]; the other results pass as they are. */
@Suppress("UNCHECKED_CAST")
fun <T, R, E> Flow<ApiResult<T, E>>.mapSuccess(transform: (T) -> R): Flow<ApiResult<R, E>> =
    map { if (it is ApiResult.Success) ApiResult.Success(transform(it.data)) else it as ApiResult<R, E> }
