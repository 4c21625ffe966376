package db

import api.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormetra.model.response.ErrorResp
import kotlinx.coroutines.CancellationException
import org.koin.core.component.KoinComponent
import retrofit2.Response

/**
 * Base of the coroutine repositories (ComicRepoImpl, AnimeRepoImpl, FictionRepoImpl): they take
 * their services from Koin and hand each answer on as an [ApiResult].
 */
abstract class BaseRepository : KoinComponent {

    /**
     * Sends [call] and reads the answer: a success body through [read]; a refused token (401) as
     * [ApiResult.Failure] and any other error status as [ApiResult.ErrorResource], both with the
     * server's [ErrorResp]; a call that throws, or a body [read] can't take, as
     * [ApiResult.Exception]. [call] may be a Retrofit suspend call or a blocking one
     * (`observable.blockingFirst()`): the repositories' callers collect on IO.
     */
    inline fun <T> request(call: () -> Response<String>, read: (String) -> T): ApiResult<T, ErrorResp> =
        try {
            val response = call()
            when {
                response.isSuccessful -> ApiResult.Success(read(response.body().orEmpty()))
                response.code() == 401 -> ApiResult.Failure(errorOf(response))
                else -> ApiResult.ErrorResource(response.code(), errorOf(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ApiResult.Exception(e)
        }

    /** [request] with the body read by Gson into [T]. */
    inline fun <reified T> request(call: () -> Response<String>): ApiResult<T, ErrorResp> =
        request(call) { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }

    fun errorOf(response: Response<String>): ErrorResp? =
        runCatching { gson.fromJson(response.errorBody()?.string(), ErrorResp::class.java) }.getOrNull()

    companion object {
        val gson = Gson()
    }
}
