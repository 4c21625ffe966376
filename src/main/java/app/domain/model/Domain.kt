/*
 * Describes the kinds of server host, one data class per kind, each with a host and a status.
 */
package app.domain.model

sealed class Domain {
    data class ApiDomain(
            val host: String,
            val status: Int) : Domain()

    /**
     * encrypt is nullable, so code reading it must handle the case where it is not set.
     */
    data class ImageDomain(
            val host: String,
            val encrypt: Boolean?,
            val status: Int) : Domain()

    /**
     * ComicDomain and StreamDomain have the same fields but are separate types, so a when over
     * Domain can tell them apart.
     */
    data class ComicDomain(
            val host: String,
            val tsHost: String,
            val chain: String,
            val name: String,
            val encrypt: Boolean?,
            val status: Int) : Domain()

    data class StreamDomain(
            val host: String,
            val tsHost: String,
            val chain: String,
            val name: String,
            val encrypt: Boolean?,
            val status: Int) : Domain()

    data class FictionDomain(
            val host: String,
            val status: Int) : Domain()
}
