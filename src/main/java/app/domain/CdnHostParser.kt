/*
 * Parses a JSON string, taken from the second element of a Pair, into a CdnHostResponse holding
 * api, comic, fiction, img and stream lists. Each key is read only when it is present and is a
 * JSON array; otherwise that list keeps whatever the new response already held. The comic and
 * stream lists are also turned into Domain entries that replace the domain model's lists, and an
 * entry flagged default becomes the model's default domain. Entries are parsed by the domain
 * manager's helpers, except stream entries, which are read inline.
 */
package app.domain

import app.domain.model.Domain
import com.google.gson.JsonObject
import com.tormetra.model.response.CdnHostResponse
import com.tormetra.model.response.UrlGson
import app.network.JsonUtils
import io.reactivex.functions.Function

class CdnHostParser<T, R> constructor(val owner: SpeedTestSupplier) : Function<T, R> {
    @Throws(Exception::class)
    override fun apply(pair: T): R {
        val domainManager = owner.owner.domainManager
        // The input must be a Pair whose second value is a String; any other shape fails the cast
        // and throws.
        val json: String = (pair as Pair<*, *>).second as String
        val response = CdnHostResponse()
        // A null result from toJsonObject skips every block below, so an unparsable body yields
        // the response exactly as it was constructed rather than an error.
        val obj: JsonObject? = JsonUtils.toJsonObject(json)
        obj?.asJsonObject?.get("api")?.run a@ {
            if (isJsonNull || !isJsonArray) return@a
            response.api = asJsonArray.map {
                val apiJson = it.toString()
                domainManager.parseBasicGson(apiJson)
            }
        }
        obj?.get("comic")?.run a@ {
            if (isJsonNull || !isJsonArray) return@a
            val list = asJsonArray.map {
                val comicJson = it.toString()
                domainManager.parseUrlGson(comicJson)
            }
            // If several comic entries have default set, the last one wins, since each assignment
            // overwrites defaultDomain.
            list.map {
                if (it.default) domainManager.domainModel.defaultDomain = Domain.ComicDomain(it.url, it.hostUrl, it.chain, it.name, it.encrypt, it.status)
                Domain.ComicDomain(it.url, it.hostUrl, it.chain, it.name, it.encrypt, it.status)
            }.let {
                domainManager.domainModel.comicDomains = it
            }
            response.comic = list
        }
        obj?.get("fiction")?.run a@ {
            if (isJsonNull || !isJsonArray) return@a
            response.fiction = asJsonArray.map {
                val fictionJson = it.toString()
                domainManager.parseBasicGson(fictionJson)
            }
        }
        obj?.get("img")?.run a@ {
            if (isJsonNull || !isJsonArray) return@a
            response.img = asJsonArray.map {
                val imgJson = it.toString()
                domainManager.parseUrlGson(imgJson)
            }
        }
        obj?.get("stream")?.run a@ {
            if (isJsonNull || !isJsonArray) return@a
            // The "tsurl" key fills hostUrl and "novip" fills default, matching parseUrlGson's
            // mapping.
            val list = asJsonArray.map {
                val streamJson = it.toString()
                // stream entries are parsed without a referer
                val urlGson = UrlGson()
                val streamObj: JsonObject? = JsonUtils.toJsonObject(streamJson)
                streamObj?.get("url")?.let { element ->
                    urlGson.url = element.asString
                }
                streamObj?.get("status")?.let { element ->
                    urlGson.status = element.asInt
                }
                streamObj?.get("chain")?.let { element ->
                    urlGson.chain = element.asString
                }
                streamObj?.get("tsurl")?.let { element ->
                    urlGson.hostUrl = element.asString
                }
                streamObj?.get("name")?.let { element ->
                    urlGson.name = element.asString
                }
                streamObj?.get("encrypt")?.let { element ->
                    urlGson.encrypt = element.asBoolean
                }
                streamObj?.get("novip")?.let { element ->
                    urlGson.default = element.asBoolean
                }
                streamObj?.get("delay")?.let { element ->
                    urlGson.delay = element.asFloat
                }
                urlGson
            }
            list.map {
                if (it.default) domainManager.domainModel.defaultDomain = Domain.StreamDomain(it.url, it.hostUrl, it.chain, it.name, it.encrypt, it.status)
                Domain.StreamDomain(it.url, it.hostUrl, it.chain, it.name, it.encrypt, it.status)
            }.let {
                domainManager.domainModel.streamDomains = it
            }
            response.stream = list
        }
        // The cast is unchecked, so the next step must expect a CdnHostResponse.
        return response as R
    }
}
