// Part of the replacement server (see AppServer): the catalogue routes. Items are drawn as the
// app's response classes read them (VideoIntroResp.Data, ComicHomeResp.Data, FictionHomeResp.Data),
// with the asking member's likes and history; pages are {"lastPage", "total", "data"} cut by
// `counts` and `pages`. A search matches `keywords` against names, series, tags, authors and
// descriptions; `tag` or `author`, when given, must match that field exactly.
package server

import server.State.Companion.stamp
import server.State.Companion.yn
import java.time.LocalDate
import kotlin.random.Random

internal fun Call.item(t: Title, part: Int = 1): Map<String, Any?> {
    val s = server.state
    val user = userOrNull
    val record = user?.records(t.kind)?.get(t.id)
    val pid = t.itemId(part)
    val common = mapOf(
        "id" to pid, "type" to t.type, "tag" to t.tags, "view_count" to s.views(t),
        "favorite_stamp" to yn(user?.likes(t.kind)?.containsKey(t.id) == true),
        "opened_at" to record?.at?.let(::stamp), "updated_at" to t.updated,
    )
    val rated = s.users.mapNotNull { it.ratings["${t.kind}:${t.id}"] }
    val social = mapOf(
        "series_hash_key" to "${t.kind}-${t.id}", "name" to t.name, "series" to t.series, "season" to 1,
        "series_number" to part, "series_stamp" to yn(t.partCount > 1), "end" to t.end,
        "rating" to if (rated.isEmpty()) t.rating else rated.average().toFloat(),
        "personal_rate" to user?.ratings?.get("${t.kind}:${t.id}"), "collect_count" to s.likeCount(t), "replies" to s.replies(t),
    )
    return common + when (t.kind) {
        "animat" -> social + mapOf(
            "avkey" to "av$pid", "coverpath" to "/img/animat/$pid/cover.png", "thumbpath" to "/img/animat/$pid/thumb.png",
            "duration" to "00:24:00", "ep" to part, "max_ep" to t.partCount, "progress" to record?.progress?.toFloat(),
            "publisher" to t.field("publisher"), "studio" to t.field("studio"),
            "media" to mapOf("intro" to "/stream/$pid/intro.m3u8", "240" to "/stream/$pid/240.m3u8", "720" to "/stream/$pid/720.m3u8"),
        )
        "comic" -> social + mapOf(
            "cover_path" to "/img/comic/$pid/cover.png", "full_cover_path" to "$origin/img/comic/$pid/cover.png",
            "author" to t.authors, "chapter" to part, "max_chapter" to t.partCount, "pages" to t.chapters[part - 1].asInt,
            "latest" to yn(part == t.partCount), "vip_only" to "N", "lock_stamp" to "N",
            "last_stamp" to yn(record?.part == part), "last_page" to record?.takeIf { it.part == part }?.page,
        )
        else -> mapOf(
            "title" to t.name, "desc" to t.desc, "filepath" to "/text/fiction/${t.id}.txt", "filepath_tw" to "/text/fiction/${t.id}.tw.txt",
            "history_stamp" to yn(record != null), "percent" to record?.percent, "opened_at" to t.updated,
        )
    }
}

internal fun Call.items(titles: List<Title>) = titles.map { item(it) }

/** One page of [titles] by `counts` and `pages` (1-based), with [extra] fields beside it. */
internal fun Call.paged(titles: List<Title>, extra: Map<String, Any?> = emptyMap(), draw: (Title) -> Any = { item(it) }): Map<String, Any?> {
    val counts = int("counts", 18).coerceAtLeast(1)
    val pages = int("pages", 1).coerceAtLeast(1)
    val chunk = titles.drop((pages - 1) * counts).take(counts)
    return extra + mapOf("lastPage" to maxOf(1, (titles.size + counts - 1) / counts), "total" to titles.size, "data" to chunk.map(draw))
}

/** The kind's titles of the `type` asked for; 0 or none means every type. */
internal fun Call.typed(kind: String = this.kind): List<Title> =
    server.catalogue.list(kind).filter { int("type", 0) == 0 || it.type == int("type", 0) }

/** SortType: 1 newest, 2 most viewed, 3 most liked. */
internal fun Call.sorted(titles: List<Title>, sort: Int): List<Title> = when (sort) {
    2 -> titles.sortedByDescending { server.state.views(it) }
    3 -> titles.sortedByDescending { server.state.likeCount(it) }
    else -> titles.sortedByDescending { it.updated }
}

/** RankType: 1 most viewed, 2 viewed here since the server started, 3 newest, 4 most liked. */
internal fun Call.ranked(titles: List<Title>, range: Int): List<Title> = when (range) {
    2 -> titles.sortedByDescending { server.state.views[it.kind + ":" + it.id] ?: 0 }
    3 -> sorted(titles, 1)
    4 -> sorted(titles, 3)
    else -> sorted(titles, 2)
}

/** The day's shuffle of [titles], one per route so that rand, rand3 and rand4 differ. */
internal fun shuffled(titles: List<Title>, salt: String) = titles.shuffled(Random((salt + LocalDate.now()).hashCode()))

internal fun Call.category(id: Int) = server.catalogue.array("categories").map { it.asJsonObject }
    .firstOrNull { it["id"].asInt == id } ?: throw Refusal(404, "Not found", "No such category: $id")

internal fun Call.categories(kind: String = this.kind): List<Map<String, Any?>> {
    val order = userOrNull?.classic?.get(kind).orEmpty()
    return server.catalogue.array("categories").map { it.asJsonObject }
        .sortedBy { c -> order.indexOf(c["id"].asInt).let { if (it < 0) Int.MAX_VALUE else it } }
        .map { mapOf("category_id" to it["id"].asInt, "title" to it["title"].asString, "image" to "/img/category/${it["id"].asInt}.png") }
}

internal fun Call.themed(tag: String?): List<Title> = typed().filter { tag == null || tag in it.tags }

/** The member's titles read or watched and not finished, newest first. */
internal fun Call.continued(kind: String = this.kind): List<Map<String, Any?>> {
    val user = userOrNull ?: return emptyList()
    return user.records(kind).entries.sortedByDescending { it.value.at }
        .mapNotNull { (id, r) -> server.catalogue.title(kind, id)?.let { item(it, r.part.coerceIn(1, it.partCount)) } }
}

private fun Call.home(kind: String): Map<String, Any?> {
    val all = typed(kind)
    val cat = server.catalogue
    val ranking = mapOf(
        "daily_ranking" to items(ranked(all, 2)), "monthly_ranking" to items(ranked(all, 1)),
        "favorite_ranking" to items(ranked(all, 4)), "total_ranking" to items(ranked(all, 1)),
    )
    val banner = sorted(all, 2).take(3).map { t ->
        if (kind == "animat") mapOf("name" to t.name, "img" to "/img/animat/${t.itemId(1)}/cover.png", "src" to "", "destn" to "${t.itemId(1)}", "method" to "5")
        else mapOf("name" to t.name, "img" to "/img/$kind/${t.itemId(1)}/cover.png", "src" to "", "destn" to t.tags.first(), "method" to "3")
    }
    val themes = cat.array("themes").map { it.asJsonObject }.map { th ->
        mapOf("theme_id" to th["id"].asInt, "title" to th["title"].asString, "data" to items(all.filter { th["tag"].asString in it.tags }))
    }
    val types = cat.root["types"].asJsonObject[kind].asJsonArray.map { it.asJsonObject }.map { ty ->
        mapOf("info" to mapOf("name" to ty["name"].asString, "type" to ty["type"].asInt), "data" to items(all.filter { it.type == ty["type"].asInt }))
    }
    val history = continued(kind)
    val newest = sorted(all, 1)
    val new = if (kind == "animat") mapOf(
        "lofan_data" to items(newest.filter { it.type == 1 }), "lifan_data" to items(newest.filter { it.type == 2 }),
        "3d_data" to items(newest.filter { it.type == 3 }),
    ) else paged(newest)
    return mapOf(
        "banner" to banner, "continued" to history.firstOrNull(), "new" to new, "theme" to themes,
        "category" to categories(kind), "ranking" to ranking,
    ) + (if (kind == "fiction") emptyMap() else mapOf("type" to types)) + (if (kind == "animat") mapOf("history" to history) else emptyMap())
}

/** An item with its directory (every part) and two lists of titles alike: same tag, same author or studio. */
private fun Call.internal(kind: String, id: Int): Map<String, Any?> {
    val t = server.catalogue.find(kind, id)
    val part = Catalogue.partOf(kind, id).coerceIn(1, t.partCount)
    server.state.viewed(kind, t.id)
    val others = server.catalogue.list(kind).filter { it !== t }
    return mapOf(
        "summary" to listOf(item(t, part)), "directory" to (1..t.partCount).map { item(t, it) },
        "samelike" to items(others.filter { o -> o.tags.any { it in t.tags } }),
        "samelike2" to items(others.filter { o -> o.authors.any { it in t.authors } || o.type == t.type }),
    )
}

internal fun AppServer.contentRoutes() {
    route("GET", "{v}/combine/{kind}/index") { it.home(it.kind) }
    route("GET", "{v}/combine/{kind}/internal/{id}") { it.internal(it.kind, it.need("id").toInt()) }
    route("GET", "{v}/{kind}/directory/{id}") { c ->
        val t = c.server.catalogue.find(c.kind, c.need("id").toInt())
        mapOf("data" to (1..t.partCount).map { c.item(t, it) })
    }
    route("GET", "{v}/{kind}/list") { c ->
        val serial = c.str("serial")?.toIntOrNull()
        c.paged(c.sorted(c.typed().filter { serial == null || (it.end == "Y") == (serial == 1) }, c.int("sort", 1)))
    }
    route("GET", "{v}/{kind}/new") { it.paged(it.sorted(it.typed(), 1)) }
    route("GET", "{v}/{kind}/recommend") { c -> c.paged(c.typed().sortedByDescending { c.item(it)["rating"] as Float }) }
    route("GET", "{v}/{kind}/ranking") { it.paged(it.ranked(it.typed(), it.int("range", 1))) }
    for (r in listOf("rand", "rand3", "rand4")) route("GET", "{v}/{kind}/$r") { it.paged(shuffled(it.typed(), r)) }
    route("GET", "{v}/{kind}/rand2") { c ->
        val tag = c.str("tag")
        c.paged(c.themed(tag), mapOf("title" to (c.server.catalogue.array("themes").map { it.asJsonObject }
            .firstOrNull { it["tag"].asString == tag }?.get("title")?.asString ?: tag.orEmpty())))
    }
    route("GET", "{v}/{kind}/series") { c -> c.paged(c.themed(c.str("tag")).filter { it.partCount > 1 }, mapOf("title" to c.str("tag").orEmpty())) }
    route("GET", "{v}/{kind}/theme") { c ->
        val theme = c.server.catalogue.array("themes").map { it.asJsonObject }.firstOrNull { it["id"].asInt == c.int("id", 0) }
            ?: throw Refusal(404, "Not found", "No such theme: ${c.str("id")}")
        c.paged(c.themed(theme["tag"].asString), mapOf("title" to theme["title"].asString))
    }
    route("GET", "{v}/{kind}/korea") { c ->
        val end = c.int("end", 0) == 1
        c.paged(c.sorted(c.server.catalogue.list("comic").filter { it.type == 4 && (it.end == "Y") == end }, 1), mapOf("title" to ""))
    }
    route("GET", "{v}/{kind}/continued") { mapOf("data" to it.continued().filter { m -> it.int("type", 0) == 0 || m["type"] == it.int("type", 0) }) }
    route("GET", "{v}/{kind}/classic") { mapOf("data" to it.categories()) }
    route("POST", "{v}/{kind}/classic") { c ->
        c.user.classic[c.kind] = c.need("wrap_classic").split(',').mapNotNull { it.trim().toIntOrNull() }
        mapOf("data" to c.categories())
    }
    route("GET", "{v}/{kind}/classic/detail") { c ->
        val cat = c.category(c.int("id", 0))
        c.paged(c.sorted(c.typed().filter { cat["id"].asInt in it.categories }, c.int("sort", 1)),
            mapOf("title" to cat["title"].asString, "image" to "/img/category/${cat["id"].asInt}.png"))
    }
    route("GET", "{v}/fiction/categoryText") { c ->
        mapOf("data" to c.server.catalogue.root["types"].asJsonObject["fiction"].asJsonArray.map { it.asJsonObject }
            .map { mapOf("typeId" to it["type"].asInt, "typeName" to it["name"].asString) })
    }
    route("GET", "{v}/fiction/summary/{id}") { c ->
        val t = c.server.catalogue.find("fiction", c.need("id").toInt())
        c.server.state.viewed("fiction", t.id)
        c.item(t)
    }
    route("GET", "{v}/comic/read") { c ->
        val id = c.need("id").toInt()
        val t = c.server.catalogue.find("comic", id)
        val part = Catalogue.partOf("comic", id).coerceIn(1, t.partCount)
        c.server.state.viewed("comic", t.id)
        val pages = (1..t.chapters[part - 1].asInt).map { "${c.origin}/img/comic/${t.itemId(part)}/$it.png" }
        mapOf("data" to pages)
    }
    route("GET", "{v}/search/tag") { c ->
        val tags = Catalogue.KINDS.flatMap { k -> c.server.catalogue.list(k).flatMap { it.tags } }.distinct()
        val hot = c.server.state.searches.entries.sortedByDescending { it.value }.map { it.key }.take(10)
        mapOf("hot" to hot, "recommend" to tags)
    }
    route("PUT", "{v}/search/tag") { c ->
        c.server.state.searches.merge(c.need("keywords").trim(), 1, Int::plus)
        mapOf("data" to "ok")
    }
    route("GET", "{v}/search/{kind}") { c ->
        val keyword = c.str("keywords").orEmpty()
        val tag = c.str("tag")
        val author = c.str("author")
        val found = c.server.catalogue.list(c.kind).filter { t ->
            (keyword.isBlank() || t.matches(keyword)) && (tag == null || tag in t.tags) && (author == null || author in t.authors)
        }
        c.paged(c.sorted(found, c.int("sort", 1)))
    }
}
