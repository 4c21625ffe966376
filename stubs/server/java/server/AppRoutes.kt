// Part of the replacement server (see AppServer): app info and start-up config, notices, the
// members' functions and their dialogs, sign-in, redeem codes, the host list files and speed
// probes, and the files the app fetches by URL: stream playlists with their segments, page and
// cover images, novel texts.
//
// Jobs whose calls have no route in the app's services (jobs.md §5.4) are served here:
// - GET  v1/common/notice               the official notices (za.IntroModel), one per catalogue notice
// - GET  v1/user/signin                 the 7-day rewards (SignInRewardResp); POST signs in for today
// - PUT  v1/user/profile?avatar&alias    changes the avatar and nickname, answers the user info
// - GET  v1/user/message?counts&pages    replies other members wrote to one's comments
// - POST v1/user/redeem?code             a redeem code the server issued (RedeemCampaignResp)
// - GET  v1/user/exchange                VIP days for coins (ExchangeListResp); POST ?id exchanges (RedeemCoinResp)
// - POST v1/user/invitation?code         a friend's invitation code (InviteResp)
// - GET  v1/payment/plan, v1/payment/coupon   the plans (PlanResp) and the coupons a member holds (CouponResp)
// - POST v1/payment/request              records a pending order and answers its payment page (PaymentResp),
//                                        a page of this server that takes no payment: the order stays unpaid
// - GET  v1/common/game?prefix           the games promoted on the prefix's (comic, animat, fiction) screens
// - POST v1/user/task?id                 an install task done today: its coins, once a task a day (true then)
// - POST v1/user/coin                    the coins of an install ad's app installed and opened, INSTALL_TIMES in all
package server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.time.LocalDate
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/** A JSON body without the {"success": …} wrapper, for the answers the app reads as {"status", "response"}. */
internal fun plain(value: Any?) = Raw("application/json; charset=utf-8", AppServer.gson.toJson(value).toByteArray())

private fun status(code: Int, message: String) = mapOf("code" to code, "message" to message)

/** A [w]×[h] PNG of one colour. */
internal fun png(rgb: Int, w: Int = 8, h: Int = 8): ByteArray {
    fun chunk(out: DataOutputStream, type: String, data: ByteArray) {
        val crc = CRC32().apply { update(type.toByteArray()); update(data) }
        out.writeInt(data.size); out.write(type.toByteArray()); out.write(data); out.writeInt(crc.value.toInt())
    }
    val header = ByteArrayOutputStream().also { DataOutputStream(it).run { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) } }
    val pixels = ByteArrayOutputStream().also { b ->
        DeflaterOutputStream(b).use { z -> repeat(h) { z.write(0); repeat(w) { z.write(rgb shr 16); z.write(rgb shr 8); z.write(rgb) } } }
    }
    return ByteArrayOutputStream().also { b ->
        DataOutputStream(b).run {
            write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            chunk(this, "IHDR", header.toByteArray()); chunk(this, "IDAT", pixels.toByteArray()); chunk(this, "IEND", ByteArray(0))
        }
    }.toByteArray()
}

/** [count] MPEG-TS packets (sync byte, null PID, stuffing). */
private fun tsSegment(count: Int = 8) = ByteArray(188 * count) { i -> when (i % 188) { 0 -> 0x47; 1 -> 0x1F; 2 -> -1; 3 -> 0x10; else -> -1 }.toByte() }

internal fun Call.appInfo(): Map<String, Any?> = mapOf(
    "android.allow" to "true", "android.latest_version" to server.state.latestVersion, "android.version" to "[\"${server.state.latestVersion}\"]",
    "android.download" to "$origin/download/app.apk", "android.downloads" to "[\"$origin/download/app.apk\"]",
    "android.update_details" to "[\"First release\"]", "android.escape.share" to "[]", "android.qrcode_img_url" to "/img/app/qrcode.png",
    "switch.daily_task" to "1", "fixpage.url" to "$origin/fix", "navbar.name" to "Events", "navbar.link" to "$origin/events.html",
    "switch.bindfree" to "0", "bindfree.points" to "0", "bindfree.title" to "", "invite.days" to "1", "invite.points" to "50",
    "ad.img_url" to origin, "android.apk_install_coin" to "$INSTALL_COINS", "android.apk_install_times" to "$INSTALL_TIMES",
    "comment.official_switch" to "0", "comment.official_msg" to "", "binding.default.type" to "1",
    "binding.phone.switch" to "1", "binding.phone.countdown" to "60", "binding.mail.switch" to "1", "binding.mail.countdown" to "60",
    "confirm_code.limit" to "5", "virus_alert.status" to "0", "virus_alert.text" to "", "virus_alert.url" to "",
    "switch.close_payment" to "0", "switch.campaign" to "0", "switch.no_ads_sale" to "0",
    "share.success.wording.ct" to "Thanks for sharing", "upgrade.wording.ct" to "A new version is ready",
    "vip.icon.firstbuy" to "$origin/img/sale/firstbuy.png", "vip.icon.rebuy" to "$origin/img/sale/rebuy.png",
    "promotion.icon" to "$origin/img/sale/promotion.png", "campaign.icon" to "$origin/img/sale/campaign.png",
    "no_ads_sale.icon" to "$origin/img/sale/no_ads.png", "no_ads_sale_payment_url" to "$origin/events.html",
    "telegram.wording" to "Our group", "telegram.link" to "$origin/contact.html",
)

/** An address the catalogue names relative to the server, made absolute. */
private fun Call.url(path: String?) = path?.let { if (it.startsWith("http")) it else "$origin/$it" }

/**
 * The ad config for the request's platform (all when it names none): each mode's ads ("ad_mode", as
 * AdModeDataBean), and each slot's modes with the ids of the ads placed there ("position").
 */
internal fun Call.adverts(): Map<String, Any?> {
    val platform = str("platform")?.toIntOrNull()
    val ads = server.catalogue.array("adverts").map { it.asJsonObject }
        .filter { ad -> platform == null || ad["platform"].asJsonArray.any { it.asInt == platform } }
    fun bean(ad: com.google.gson.JsonObject) = mapOf("ad_id" to ad["ad_id"].asInt, "ad_type" to ad["ad_type"].asInt,
        "title" to ad["title"].asString, "ad_img" to url("img/ad/${ad["ad_id"].asInt}.png"), "link" to url(ad["link"].asString),
        // the carousels name an item by app_name: an ad for no app goes under its title
        "app_name" to (ad["app_name"] ?: ad["title"]).asString, "package_name" to ad["package_name"]?.asString,
        "app_icon" to ad["app_name"]?.let { url("img/ad/icon${ad["ad_id"].asInt}.png") })
    val slots = ads.flatMap { ad -> ad["slots"].asJsonArray.map { it.asString to ad } }.groupBy({ it.first }, { it.second })
    return mapOf("ad_mode" to ads.groupBy { it["mode"].asString }.mapValues { (_, list) -> list.map(::bean) },
        "position" to slots.mapValues { (_, list) -> list.groupBy { it["mode"].asString }.map { (mode, placed) -> mapOf("mode" to mode, "ad_id" to placed.map { it["ad_id"].asInt }) } })
}

/** The games promoted on the screens of [prefix] (comic, animat, fiction), all without one, as AdModeDataBean. */
internal fun Call.games() = mapOf("data" to server.catalogue.array("games").map { it.asJsonObject }
    .filter { game -> str("prefix").isNullOrEmpty() || game["prefix"].asJsonArray.any { it.asString == str("prefix") } }
    .map { mapOf("ad_id" to it["id"].asInt, "app_name" to it["name"].asString, "title" to it["desc"].asString,
        "ad_img" to url("img/game/${it["id"].asInt}.png"), "link" to url(it["link"].asString)) })

/** The member's functions: the VIP ones open for VIP members only, each closed one naming its dialog. */
internal fun Call.functions(): List<Map<String, Any?>> = server.catalogue.array("functions").mapIndexed { i, f ->
    val open = !f.asJsonObject["vip"].asBoolean || userOrNull?.vip == true
    mapOf("name" to f.asJsonObject["name"].asString, "status" to State.yn(open), "novip_dailog_id" to i + 1)
}

internal fun Call.dialogs(): List<Map<String, Any?>> = server.catalogue.array("functions").mapIndexed { i, f ->
    mapOf("id" to i + 1, "title" to "VIP only", "message" to "${f.asJsonObject["name"].asString} is for VIP members.",
        "left_name" to "Cancel", "left_event" to 0, "right_name" to "Upgrade", "right_event" to 4)
}

/** The announcement: the last catalogue notice, its link (extend) an address of this server. */
internal fun Call.notice(): Any? = server.catalogue.array("notices").lastOrNull()?.asJsonObject?.deepCopy()
    ?.apply { if (this["event"].asInt == 1) addProperty("extend", url(this["extend"].asString)) }

/** The official notices: each catalogue notice as an information item (icon 3) dated today; its event is the tap action. */
internal fun Call.officialNotices() = mapOf("items" to server.catalogue.array("notices").mapIndexed { i, n ->
    val notice = n.asJsonObject
    mapOf("id" to i + 1, "icon" to 3, "content" to notice["message"].asString, "created_at" to "${LocalDate.now()} 00:00:00",
        "action" to notice["event"].asInt, "event" to notice["extend"].asString)
})

internal fun Call.share() = mapOf("text" to "Read and watch with me", "url" to "$origin/invite/${userOrNull?.inviteCode.orEmpty()}")

/** The host list file: this server for every host type, in the keys of HostType. */
internal fun Call.hosts(): Map<String, Any?> {
    val host = mapOf("url" to origin, "status" to 1, "name" to "Local", "chain" to "local", "tsurl" to origin, "encrypt" to false, "novip" to true, "delay" to 0)
    return listOf("api", "comic", "img", "stream", "fiction").associateWith { listOf(host) }
}

internal fun Call.signIn(): Map<String, Any?> {
    val user = user
    if (user.lastSign == LocalDate.now()) throw Refusal(409, "Signed in", "You have signed in today.")
    user.signDays = if (user.lastSign == LocalDate.now().minusDays(1)) user.signDays % 7 + 1 else 1
    user.lastSign = LocalDate.now()
    val reward = server.catalogue.array("signIn")[user.signDays - 1].asJsonObject
    user.points += reward["points"].asInt
    if (reward["type"].asInt == 2) user.addVipDays(1)
    return mapOf("day" to user.signDays, "text" to reward["text"].asString, "type" to reward["type"].asInt, "points" to user.points)
}

internal fun User.addVipDays(days: Int) {
    val from = levelExpiry?.let { LocalDate.parse(it.take(10)) }?.takeIf { it.isAfter(LocalDate.now()) } ?: LocalDate.now()
    level = 2
    levelExpiry = "${from.plusDays(days.toLong())} 23:59:59"
}

/** RedeemCampaignResp: a code the server issued, once per member (status 200 redeemed, 404 unknown, 402 used). */
internal fun Call.redeem(): Raw {
    val code = need("code").trim()
    val days = server.state.redeemCodes[code] ?: return plain(mapOf("status" to status(404, "No such code."), "response" to mapOf("days" to 0)))
    if (user.redeemed.any { it["code"] == code }) return plain(mapOf("status" to status(402, "Code already used."), "response" to mapOf("days" to 0)))
    user.redeemed += mapOf("code" to code, "days" to days)
    user.addVipDays(days)
    return plain(mapOf("status" to status(200, "Redeemed $days VIP days."), "response" to mapOf("days" to days)))
}

/** ExchangeListResp: VIP days offered for coins. */
private val EXCHANGES = listOf(Triple(1, 1, 100), Triple(2, 7, 500), Triple(3, 30, 1800))

internal fun Call.exchangeList() = plain(mapOf("status" to status(200, "OK"),
    "response" to EXCHANGES.map { (id, days, price) -> mapOf("id" to id, "days" to days, "price" to price) }))

/** RedeemCoinResp: coins for VIP days (status 200 exchanged, 401 too few coins, 404 no such offer). */
internal fun Call.redeemCoin(): Raw {
    val (_, days, price) = EXCHANGES.firstOrNull { it.first == int("id", 0) } ?: return plain(mapOf("status" to status(404, "No such offer.")))
    if (user.points < price) return plain(mapOf("status" to status(401, "Not enough coins.")))
    user.points -= price
    user.addVipDays(days)
    return plain(mapOf("status" to status(200, "Exchanged $price coins for $days VIP days.")))
}

/** InviteResp: a friend's invitation code, once per member; both get the invitation's coins (status 200, 401 wrong code, 402 used). */
internal fun Call.redeemInvitation(): Raw {
    val user = user
    val code = need("code").trim()
    val inviter = server.state.users.firstOrNull { it.inviteCode.equals(code, true) }
    return plain(mapOf("status" to when {
        inviter == null -> status(401, "No such invitation code.")
        inviter === user -> status(401, "That is your own code.")
        user.invitedBy != null -> status(402, "You have used an invitation code.")
        else -> {
            user.invitedBy = inviter.id; inviter.inviteCount++; inviter.points += 50; user.points += 50
            status(200, "Invitation accepted.")
        }
    }))
}

/** The appeal form: the app hands it the member's token (userStateFromAndroid), which it sends with the text. */
private const val APPEAL_FORM = """<html><body><form id="appeal" method="post" action="appeal">
<textarea name="text"></textarea><input type="hidden" name="token" id="token"><button type="submit">Send</button></form>
<script>function userStateFromAndroid(s) { document.getElementById('token').value = JSON.parse(s).token; }</script></body></html>"""

/** The coins an install gives: an install task's once per task and day, an install ad's [INSTALL_TIMES] times in all. */
private const val INSTALL_COINS = 20
private const val INSTALL_TIMES = 3

internal fun Call.completeTask(): Map<String, Any?> {
    val today = LocalDate.now()
    val done = user.tasks.put(int("id", 0), today) != today
    if (done) user.points += INSTALL_COINS
    return mapOf("data" to done)
}

internal fun Call.claimInstallCoins(): Map<String, Any?> {
    val user = user
    val paid = user.installCoins < INSTALL_TIMES
    if (paid) {
        user.installCoins++
        user.points += INSTALL_COINS
    }
    return mapOf("data" to paid)
}

/** PaymentResp: the member's order of a plan and payment of the catalogue, kept pending; its page takes no payment. */
internal fun Call.requestPayment(): Raw {
    val plan = server.catalogue.array("plans").map { it.asJsonObject }.firstOrNull { it["id"].asInt == int("plan_id", 0) }
        ?: return plain(mapOf("status" to status(404, "No such plan."), "response" to mapOf("url" to "")))
    val method = plan["payments"].asJsonArray.flatMap { it.asJsonObject["payments"].asJsonArray }.map { it.asJsonObject }
        .firstOrNull { it["id"].asInt == int("payment_id", 0) }
        ?: return plain(mapOf("status" to status(404, "No such payment method."), "response" to mapOf("url" to "")))
    val id = server.state.users.sumOf { it.orders.size } + 1
    user.orders += mapOf("id" to id, "plan_name" to plan["name"].asString, "method" to method["detail_name"].asString,
        "time" to "${plan["days"].asInt} days", "price" to plan["price"].asString, "source" to str("source"))
    return plain(mapOf("status" to status(200, "Order $id is pending."), "response" to mapOf("url" to "$origin/pay/$id")))
}

internal fun AppServer.appRoutes() {
    route("GET", "v1/common/appinfo") { it.appInfo() }
    route("GET", "v1/combine/startup") { c ->
        mapOf("userInfo" to c.userOrNull?.let { c.userInfo(it) }, "announce" to c.notice(), "shareInfo" to c.share(), "appInfo" to c.appInfo())
    }
    route("GET", "v1/common/news/{n}") { it.notice() }
    route("GET", "v1/common/notice") { it.officialNotices() }
    route("GET", "v1/common/novipMode") { it.functions() }
    route("GET", "v1/common/novipDailog") { it.dialogs() }
    route("GET", "v1/advert/list") { it.adverts() }
    route("GET", "v1/common/advert") { mapOf("advert" to emptyMap<String, Any>()) }
    route("GET", "v1/user/shareinfo") { it.share() }

    route("GET", "v1/user/signin") { c ->
        mapOf("data" to c.server.catalogue.array("signIn").map { it.asJsonObject }
            .map { mapOf("day" to it["day"].asInt, "text" to it["text"].asString, "type" to it["type"].asInt) })
    }
    route("POST", "v1/user/signin") { it.signIn() }
    route("PUT", "v1/user/profile") { c ->
        c.user.avatar = c.int("avatar", c.user.avatar)
        c.str("alias")?.trim()?.takeIf { it.isNotEmpty() }?.let { c.user.alias = it }
        c.userInfo(c.user)
    }
    route("GET", "v1/user/message") { it.messageNotices() }
    route("POST", "v1/user/redeem") { it.redeem() }
    route("GET", "v1/user/exchange") { it.exchangeList() }
    route("POST", "v1/user/exchange") { it.redeemCoin() }
    route("POST", "v1/user/invitation") { it.redeemInvitation() }
    route("GET", "v1/payment/plan") { c -> plain(mapOf("plan2" to c.server.catalogue.array("plans"))) }
    // The member's coupons: the first-purchase ones until the member is VIP, the others always.
    route("GET", "v1/payment/coupon") { c ->
        mapOf("data" to c.server.catalogue.array("coupons").filter { !it.asJsonObject["first_buy"].asBoolean || !c.user.vip })
    }
    route("POST", "v1/payment/request") { it.requestPayment() }
    route("POST", "v1/user/task") { it.completeTask() }
    route("POST", "v1/user/coin") { it.claimInstallCoins() }
    route("GET", "v1/common/game") { it.games() }

    route("GET", "{file}") { c ->
        val file = c.need("file")
        when {
            file.startsWith("host") && file.endsWith(".txt") -> plain(c.hosts())
            file == "speed.html" -> Raw("text/html", "<html>ok</html>".toByteArray())
            file == "contact.html" -> Raw("text/html", "<html>Write to us: support@contact.example</html>".toByteArray())
            file == "appeal.html" -> Raw("text/html", APPEAL_FORM.toByteArray())
            file == "events.html" -> Raw("text/html", "<html>${c.server.catalogue.array("notices").joinToString("<br>") { it.asJsonObject["message"].asString }}</html>".toByteArray())
            else -> throw Refusal(404, "Not found", "No such file: $file")
        }
    }
    // The apps the app info and the install ads name: any bytes (no real APK), more than the 5 KB the app's downloader probes.
    route("GET", "download/{file}") { c ->
        val file = c.need("file").takeIf { it.endsWith(".apk") } ?: throw Refusal(404, "Not found", "No such file.")
        Raw("application/vnd.android.package-archive", ByteArray(64 * 1024) { i -> (file.hashCode() + i).toByte() })
    }
    route("GET", "pay/{id}") { c ->
        val order = c.server.state.users.flatMap { it.orders }.firstOrNull { it["id"] == c.int("id", 0) }
            ?: throw Refusal(404, "Not found", "No such order.")
        Raw("text/html", "<html>Order ${order["id"]}: ${order["plan_name"]}, ${order["price"]}. Pending: no payment is taken here.</html>".toByteArray())
    }
    // The appeal form's answer: kept for the member whose token the form carries.
    route("POST", "appeal") { c ->
        val user = c.server.state.tokens[c.need("token").removePrefix("Bearer ").trim()] ?: throw Refusal(401, "Login expired", "Please log in again.")
        user.appeals += c.need("text")
        Raw("text/html", "<html>Appeal ${user.appeals.size} received.</html>".toByteArray())
    }
    route("GET", "stream/{id}/{playlist}") { c ->
        val id = c.need("id").toInt()
        c.server.catalogue.find("animat", id)
        val name = c.need("playlist").removeSuffix(".m3u8")
        val segments = if (name == "intro") 1 else 3
        val text = buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n")
            repeat(segments) { append("#EXTINF:4.0,\n${c.origin}/stream/$id/$name/$it.ts\n") }
            append("#EXT-X-ENDLIST\n")
        }
        Raw("application/vnd.apple.mpegurl", text.toByteArray())
    }
    route("GET", "stream/{id}/{playlist}/{segment}") { c ->
        c.server.catalogue.find("animat", c.need("id").toInt())
        if (c.need("segment").removeSuffix(".ts").toIntOrNull() !in 0..2) throw Refusal(404, "Not found", "No such segment.")
        Raw("video/mp2t", tsSegment())
    }
    route("GET", "img/{kind}/{id}/{file}") { c ->
        val id = c.need("id").toInt()
        val t = c.server.catalogue.find(c.kind, id)
        val page = c.need("file").substringBefore('.').toIntOrNull()
        if (page != null && (c.kind != "comic" || page !in 1..t.chapters[Catalogue.partOf("comic", id) - 1].asInt)) throw Refusal(404, "Not found", "No such page.")
        Raw("image/png", png((t.id * 0x3A5F17 + (page ?: 0) * 0x1F3D5B + id) and 0xFFFFFF))
    }
    route("GET", "img/{dir}/{file}") { c -> Raw("image/png", png(c.need("file").hashCode() and 0xFFFFFF)) }
    route("GET", "text/fiction/{file}") { c ->
        val t = c.server.catalogue.find("fiction", c.need("file").substringBefore('.').toIntOrNull() ?: 0)
        val text = t.chapters.mapIndexed { i, p -> "Chapter ${i + 1}\n\n${p.asString}\n" }.joinToString("\n")
        Raw("text/plain; charset=utf-8", text.toByteArray())
    }
}
