/*
 * Feeds answers through ErrorHandler's three steps in order: handleHttp, handleResponse, then
 * handleRawResult. A success body yields its inner success object as text. An HTTP error status
 * becomes an ApiException that carries the code and the error object. An error body under a
 * success status also fails as an ApiException, and an IOException from the source passes through
 * unchanged.
 */
package app.util

import app.api.error.ApiException
import app.network.JsonUtils
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import java.io.IOException

/** The steps every API answer of the repositories goes through (AppRepo, MemberRepo). */
class ErrorHandlerTest {

    private fun answer(response: Observable<Response<String>>) =
        ErrorHandler.handleRawResult(ErrorHandler.handleResponse(ErrorHandler.handleHttp(response))).test()

    @Test
    fun successServerErrorBodyAndThrownException() {
        answer(Observable.just(Response.success("""{"success":{"msg":"ok"}}""")))
            .assertValue("""{"msg":"ok"}""")

        val body = ResponseBody.create(MediaType.parse("application/json"), """{"error":{"title":"T","msg":"M"}}""")
        // The non-standard status 496 is kept as the exception's code.
        val failed = answer(Observable.just(Response.error<String>(496, body))).assertNoValues().errors().single()
        failed as ApiException
        assertEquals(496, failed.code)
        assertEquals("M", JsonUtils.toJsonObject(failed.message)["msg"].asString)

        val refused = answer(Observable.just(Response.success("""{"error":{"msg":"no"}}"""))).errors().single()
        assertTrue(refused is ApiException)

        val offline = IOException("offline")
        answer(Observable.error(offline)).assertError(offline)
    }
}
