/*
 * Stream fetch contract that hides the Retrofit interface and takes the token last.
 */
package app.network.api

import io.reactivex.Observable
import retrofit2.Response

interface StreamService {

    fun getStream(
            url: String,
            hostUrl: String,
            chain: String,
            encrypt: Boolean?,
            token: String
    ): Observable<Response<String>>
}
