/*
 * Declares one streaming GET to a caller-given address, with token, host, chain and an optional
 * encrypt flag.
 */
package app.network.api

import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

interface StreamApi {

    @GET
    @Streaming
    fun getStream(
            @Header("Authorization")token: String,
            @Url url: String,
            @Query("host") hostUrl: String,
            @Query("chain") chain: String,
            @Query("encrypt") encrypt: Boolean?
    ): Observable<Response<String>>
}
