// Part of the replacement server (see AppServer): the catalogue read from catalogue.json, and the
// server's state. Anime and comic titles have parts (episodes, chapters), each an item of its own
// with the id title*100+part; a novel is one item whose text holds its chapters.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale
import java.util.UUID

class Catalogue(val root: JsonObject) {

    val titles: Map<String, List<Title>> = KINDS.associateWith { k -> root[k].asJsonArray.map { Title(k, it.asJsonObject) } }

    fun list(kind: String): List<Title> = titles.getValue(kind)

    /** The title an item id belongs to, or null. */
    fun title(kind: String, itemId: Int): Title? = list(kind).firstOrNull { it.id == titleId(kind, itemId) }

    fun find(kind: String, itemId: Int): Title = title(kind, itemId)
        ?: throw Refusal(404, "Not found", "No such title: $itemId")

    fun array(name: String): JsonArray = root[name].asJsonArray

    companion object {
        val KINDS = listOf("animat", "comic", "fiction")

        fun titleId(kind: String, itemId: Int) = if (kind == "fiction" || itemId < 100) itemId else itemId / 100

        fun partOf(kind: String, itemId: Int) = if (kind == "fiction" || itemId < 100) 1 else itemId % 100

        fun load(): Catalogue = Catalogue(
            JsonParser.parseString(Catalogue::class.java.getResource("catalogue.json")!!.readText()).asJsonObject
        )
    }
}

class Title(val kind: String, private val json: JsonObject) {
    val id: Int = json["id"].asInt
    val name: String = json["name"].asString
    val series: String? = json["series"]?.asString
    val type: Int = json["type"].asInt
    val tags: List<String> = strings("tags")
    val categories: List<Int> = json["category"].asJsonArray.map { it.asInt }
    val authors: List<String> = strings("author") + listOfNotNull(json["studio"]?.asString, json["publisher"]?.asString)
    val desc: String = json["desc"]?.asString.orEmpty()
    val views: Int = json["views"].asInt
    val updated: String = json["updated"].asString
    val end: String = json["end"]?.asString ?: "Y"
    val rating: Float = json["rating"]?.asFloat ?: 0f

    /** Pages per chapter (comic), chapter texts (novel), or as many episodes as the anime has. */
    val chapters: JsonArray = json["chapters"]?.asJsonArray ?: JsonArray()
    val partCount: Int = when (kind) {
        "animat" -> json["episodes"].asInt
        "comic" -> chapters.size()
        else -> 1
    }

    fun itemId(part: Int) = if (kind == "fiction") id else id * 100 + part

    fun field(name: String): String? = json[name]?.asString

    /** Whether [keyword] occurs in the name, series, tags, authors or description. */
    fun matches(keyword: String): Boolean =
        (listOfNotNull(name, series, desc) + tags + authors).any { it.contains(keyword.trim(), ignoreCase = true) }

    private fun strings(key: String) = json[key]?.asJsonArray?.map { it.asString }.orEmpty()
}

class User(val id: Int) {
    var alias = "Guest $id"
    var countryCode: String? = null
    var phone: String? = null
    var email: String? = null
    var password: String? = null
    var avatar = 0
    var level = 1
    var levelExpiry: String? = null
    var points = 0
    val inviteCode = "F${1000 + id}"
    var inviteCount = 0
    var invitedBy: Int? = null
    var signDays = 0
    var lastSign: LocalDate? = null
    var classic = HashMap<String, List<Int>>()
    var survey: JsonObject? = null

    /** action -> the phone or e-mail whose code this member has confirmed. */
    val verified = HashMap<String, String>()
    /** action -> the phone or e-mail a code was last sent to for this member. */
    val pending = HashMap<String, String>()
    val favorites = HashMap<String, LinkedHashMap<Int, Long>>()
    val history = HashMap<String, LinkedHashMap<Int, Record>>()
    val ratings = HashMap<String, Int>()
    val redeemed = ArrayList<Map<String, Any?>>()
    /** install task id -> the day it was done. */
    val tasks = HashMap<Int, LocalDate>()
    /** The install ads whose coins this member claimed. */
    var installCoins = 0
    /** The payments this member asked for, each an order still pending: nothing here pays one. */
    val orders = ArrayList<Map<String, Any?>>()
    /** The appeals this member sent from the appeal form. */
    val appeals = ArrayList<String>()

    val bound: Boolean get() = phone != null || email != null
    val vip: Boolean get() = level >= 2

    fun likes(kind: String) = favorites.getOrPut(kind) { LinkedHashMap() }
    fun records(kind: String) = history.getOrPut(kind) { LinkedHashMap() }
}

/** A member's place in a title: the part, and the page (comic), percent (novel) or progress (anime). */
class Record(var part: Int, var page: Int? = null, var percent: Float? = null, var progress: Int? = null, var at: Long = System.currentTimeMillis())

class Comment(val id: Int, val kind: String, val titleId: Int, val parentId: Int?, val userId: Int, val content: String) {
    val at: Long = System.currentTimeMillis()
    val likes = HashSet<Int>()
    val reports = ArrayList<Map<String, Any?>>()
    var pinned = false
}

class State {
    val users = ArrayList<User>()
    val tokens = HashMap<String, User>()
    /** "action|target" -> the code last issued. */
    val codes = LinkedHashMap<String, String>()
    val comments = ArrayList<Comment>()
    val reports = ArrayList<Map<String, Any?>>()
    val redeemCodes = HashMap<String, Int>()
    val views = HashMap<String, Int>()
    val searches = HashMap<String, Int>()
    /** The app version the app info offers (android.latest_version); the app's own by default. */
    var latestVersion = "1.0.0"

    fun newUser(): User = User(users.size + 1).also { users += it }

    fun tokenFor(user: User): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = user }

    fun issueCode(action: String, target: String): String =
        String.format(Locale.ROOT, "%06d", (100000..999999).random()).also { codes["$action|$target"] = it }

    fun checkCode(action: String, target: String, code: String?) {
        if (code == null || codes["$action|$target"] != code) throw Refusal(422, "Wrong code", "The verification code is wrong or has expired.")
    }

    fun issueRedeemCode(days: Int): String = "R" + UUID.randomUUID().toString().take(8).uppercase().also { redeemCodes["R$it"] = days }

    fun viewed(kind: String, id: Int) = views.merge("$kind:$id", 1, Int::plus)

    fun views(t: Title) = t.views + (views["${t.kind}:${t.id}"] ?: 0)

    fun likeCount(t: Title) = users.count { t.id in it.likes(t.kind) }

    fun replies(t: Title) = comments.count { it.kind == t.kind && it.titleId == t.id }

    companion object {
        fun stamp(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(Date(millis))
        fun yn(b: Boolean) = if (b) "Y" else "N"
    }
}
