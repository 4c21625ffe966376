/*
 * Forwards each stream request to StreamApi, moving the token from the last argument to the first.
 */
package app.network.api

class StreamServiceImpl constructor(
        private val streamApi: StreamApi
) : StreamService {

    override fun getStream(
            url: String,
            hostUrl: String,
            chain: String,
            encrypt: Boolean?,
            token: String
    ) = streamApi.getStream(token, url, hostUrl, chain, encrypt)
}
