package app.domain

import com.tormetra.model.type.DomainType
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * Times one speed probe, from the request to its answer, and hands the result on: an answer with
 * a success status is a result in milliseconds, anything else an error.
 */
class ApiCallback(
    private val callback: DomainSpeedTester.SpeedTestCallback,
    private val requestUrl: String,
    private val type: DomainType
) : Callback {

    private val start = System.currentTimeMillis()

    override fun onFailure(call: Call, e: IOException) {
        callback.onSpeedError(requestUrl, e.message.orEmpty())
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.isSuccessful) {
                callback.onSpeedResult(requestUrl, type, System.currentTimeMillis() - start)
            } else {
                callback.onSpeedError(requestUrl, "HTTP ${it.code()}")
            }
        }
    }
}
