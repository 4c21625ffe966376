// Part of the replacement server (see AppServer): a member's likes and history per kind (animat,
// comic, fiction). A change answers {"data": "ok"}, a delete {"data": <how many went>}.
package server

import java.text.SimpleDateFormat
import java.util.Locale

private const val WEEK = 7L * 24 * 60 * 60 * 1000

private fun parseStamp(s: String?): Long = s?.let { runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(it)!!.time }.getOrNull() }
    ?: System.currentTimeMillis()

/** Records that [c]'s member is at [itemId] (its part), with what the request says of the place. */
private fun Call.record(kind: String, itemId: Int, at: Long = System.currentTimeMillis(), page: Int? = null, percent: Float? = null, progress: Int? = null) {
    val t = server.catalogue.find(kind, itemId)
    val records = user.records(kind)
    val old = records[t.id]
    if (old != null && old.at > at) return
    records.remove(t.id)
    records[t.id] = Record(Catalogue.partOf(kind, itemId), page ?: old?.page, percent ?: old?.percent, progress ?: old?.progress, at)
}

private fun <V> removeIds(map: MutableMap<Int, V>, kind: String, ids: List<Int>) =
    ids.map { Catalogue.titleId(kind, it) }.distinct().count { map.remove(it) != null }

internal fun AppServer.collectRoutes() {
    route("PUT", "{v}/{kind}/favorite/{id}") { c ->
        val t = c.server.catalogue.find(c.kind, c.need("id").toInt())
        c.user.likes(c.kind).remove(t.id)
        c.user.likes(c.kind)[t.id] = System.currentTimeMillis()
        mapOf("data" to "ok")
    }
    route("DELETE", "{v}/{kind}/favorite") { c -> mapOf("data" to removeIds(c.user.likes(c.kind), c.kind, c.ids("ids"))) }
    route("DELETE", "{v}/{kind}/favoriteAll") { c -> c.user.likes(c.kind).let { mapOf("data" to it.size.also { _ -> it.clear() }) } }
    route("GET", "{v}/{kind}/favorite") { c ->
        c.paged(c.user.likes(c.kind).entries.sortedByDescending { it.value }.mapNotNull { c.server.catalogue.title(c.kind, it.key) })
    }
    route("GET", "{v}/{kind}/batch") { c ->
        mapOf("data" to c.ids("ids").mapNotNull { id -> c.server.catalogue.title(c.kind, id)?.let { c.item(it, Catalogue.partOf(c.kind, id).coerceIn(1, it.partCount)) } })
    }

    route("PUT", "{v}/{kind}/history/batch") { c ->
        c.body?.get("records")?.asJsonArray?.map { it.asJsonObject }?.forEach { r ->
            c.record(c.kind, r["id"].asInt, parseStamp(r["updated_at"]?.asString), r["last_page"]?.asInt, r["percent"]?.asFloat, r["progress"]?.takeUnless { it.isJsonNull }?.asInt)
        }
        mapOf("data" to "ok")
    }
    route("PUT", "{v}/{kind}/history/{id}") { c ->
        c.record(c.kind, c.need("id").toInt(), page = c.str("last_page")?.toIntOrNull(), percent = c.str("percent")?.toFloatOrNull(), progress = c.str("progress")?.toIntOrNull())
        mapOf("data" to "ok")
    }
    route("PUT", "{v}/{kind}/history") { c ->
        c.record(c.kind, c.need("comic_id").toInt(), page = c.str("last_page")?.toIntOrNull())
        mapOf("data" to "ok")
    }
    route("GET", "{v}/{kind}/history") { c ->
        val now = System.currentTimeMillis()
        val records = c.user.records(c.kind).entries.sortedByDescending { it.value.at }.filter { (_, r) ->
            when (c.int("range", 0)) { 1 -> now - r.at <= WEEK; 2 -> now - r.at > WEEK; else -> true }
        }
        val titles = records.mapNotNull { c.server.catalogue.title(c.kind, it.key) }
        // A history item is the member's record: its updated_at is when the record was last made.
        c.paged(titles) { t -> c.user.records(c.kind).getValue(t.id).let { r -> c.item(t, r.part.coerceIn(1, t.partCount)) + ("updated_at" to State.stamp(r.at)) } }
    }
    route("DELETE", "{v}/{kind}/history") { c ->
        val records = c.user.records(c.kind)
        val series = c.str("series")?.split(',')?.mapNotNull { it.substringAfterLast('-').toIntOrNull() }.orEmpty()
        mapOf("data" to removeIds(records, c.kind, c.ids("ids") + series))
    }
    route("DELETE", "{v}/{kind}/historyAll") { c -> c.user.records(c.kind).let { mapOf("data" to it.size.also { _ -> it.clear() }) } }
    route("POST", "{v}/comic/coverpath") { c ->
        val t = c.server.catalogue.find("comic", c.need("id").toInt())
        mapOf("data" to listOf(mapOf("${t.itemId(1)}" to "/img/comic/${t.itemId(1)}/cover.png")))
    }
}
