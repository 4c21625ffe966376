// Part of the replacement server (see AppServer): devices, accounts and tokens. A device registers
// for a token of its own (an anonymous member); it binds a phone or e-mail with a code the server
// issues (AppServer.verifyCode reads it) and a password, then logs in with them anywhere.
package server

import server.State.Companion.stamp
import java.time.LocalDate

private val PASSWORD = Regex("[A-Za-z0-9]{6,16}")

/** "+886 912345678" for a phone, the address itself for an e-mail. */
fun phoneKey(countryCode: String, phone: String) = "+${countryCode.trim().trimStart('+')} ${phone.trim()}"

/** The phone or e-mail this request names, or null. */
private fun Call.target(): String? = str("phone")?.takeIf { it.isNotBlank() }?.let { phoneKey(str("country_codes").orEmpty(), it) }
    ?: str("email")?.takeIf { it.isNotBlank() }?.trim()

private fun Call.owner(target: String): User? = server.state.users.firstOrNull { u ->
    target == u.email || (u.phone != null && target == phoneKey(u.countryCode.orEmpty(), u.phone!!))
}

private fun User.bind(target: String) {
    if ('@' in target) email = target
    else target.split(' ', limit = 2).let { (cc, number) -> countryCode = cc.trimStart('+'); phone = number }
}

private fun Call.newPassword(): String {
    val pwd = need("password")
    if (!PASSWORD.matches(pwd)) throw Refusal(400, "Password", "A password is 6 to 16 letters or digits.")
    if (str("password_confirmation") != null && str("password_confirmation") != pwd)
        throw Refusal(400, "Password", "The two passwords differ.")
    return pwd
}

/** The target of [action]: the one named with its code, or the one this member confirmed before by checkCode. */
private fun Call.confirmed(action: String): String {
    val named = target()
    if (named != null && str("code") != null) return named.also { server.state.checkCode(action, it, str("code")) }
    return user.verified[action] ?: throw Refusal(400, "Verification", "Please confirm the verification code first.")
}

private fun Call.token(user: User) = mapOf("token" to server.state.tokenFor(user), "universal_id" to "u${user.id}", "user_id" to "${user.id}")

/** The member's info; [signedIn] marks the day's sign-in just made (daily_sign), which the app shows its dialog for. */
internal fun Call.userInfo(u: User, signedIn: Boolean = false): Map<String, Any?> = mapOf(
    "id" to u.id, "country_codes" to u.countryCode, "phone" to u.phone, "email" to u.email, "avatar" to u.avatar,
    "alias" to u.alias, "level" to u.level, "level_expiry" to u.levelExpiry, "lock" to if (u.bound) 2 else 1,
    "unlock_expiry" to null, "first_buy" to 1, "promotion_level" to null, "points" to u.points,
    "invite_count" to u.inviteCount, "invite_code" to u.inviteCode, "daily_progress" to u.signDays, "promoter" to u.invitedBy,
    "daily_sign" to signedIn.takeIf { it }, "apk_get_coin" to u.installCoins,
    "unread" to server.state.comments.count { c -> c.userId != u.id && server.state.comments.any { it.id == c.parentId && it.userId == u.id } },
    // comment_status: the days the member may not comment (the app suspends its comment box above 0)
    "comment_status" to 0, "cash_coupon" to 0,
)

private fun done(title: String, msg: String) = mapOf("title" to title, "msg" to msg)

internal fun AppServer.accountRoutes() {
    route("POST", "v1/register") { c ->
        val target = c.target()?.also { t ->
            if (c.owner(t) != null) throw Refusal(409, "Registered", "$t already has an account.")
            c.server.state.checkCode("binding", t, c.str("code"))
        }
        val password = target?.let { c.newPassword() }
        val user = c.server.state.newUser()
        target?.let { user.password = password; user.bind(it) }
        c.token(user)
    }
    route("POST", "v1/user/login") { c ->
        val user = c.target()?.let { c.owner(it) }
        if (user == null || user.password != c.str("password")) throw Refusal(400, "Login failed", "Wrong account or password.")
        c.token(user)
    }
    // The first info of a day signs the member in for it; only that answer names the sign-in.
    route("GET", "v1/user/info") { c ->
        val first = c.user.lastSign != LocalDate.now()
        if (first) c.signIn()
        c.userInfo(c.user, first)
    }
    route("GET", "v1/user/code") { c ->
        val action = c.need("action")
        val target = c.target() ?: throw Refusal(422, "Missing field", "A phone or e-mail is required.")
        val owner = c.owner(target)
        when (action) {
            "forgetPw" -> if (owner == null) throw Refusal(404, "No account", "No account uses $target.")
            else -> if (owner != null) throw Refusal(409, "Already bound", "$target is bound to an account.")
        }
        c.server.state.issueCode(action, target)
        c.userOrNull?.let { it.verified.remove(action); it.pending[action] = target }
        done("Code sent", "A verification code was sent to $target.")
    }
    route("GET", "v1/user/checkCode") { c ->
        val action = c.need("action")
        val target = c.target() ?: c.user.pending[action] ?: throw Refusal(400, "Verification", "Ask for a code first.")
        c.server.state.checkCode(action, target, c.str("code"))
        c.userOrNull?.verified?.set(action, target)
        mapOf("msg" to "Verified")
    }
    route("POST", "v1/user/bindPhone") { c ->
        val user = c.user
        val target = c.confirmed("binding")
        if (c.owner(target).let { it != null && it !== user }) throw Refusal(409, "Already bound", "$target is bound to an account.")
        user.password = c.newPassword()
        user.bind(target)
        done("Bound", "$target is now bound to your account.")
    }
    route("POST", "v1/user/forgetPassword") { c ->
        val target = c.target() ?: c.user.verified["forgetPw"] ?: throw Refusal(400, "Verification", "Ask for a code first.")
        if (c.str("code") != null) c.server.state.checkCode("forgetPw", target, c.str("code"))
        else if (c.userOrNull?.verified?.get("forgetPw") != target) throw Refusal(400, "Verification", "Please confirm the verification code first.")
        val owner = c.owner(target) ?: throw Refusal(404, "No account", "No account uses $target.")
        owner.password = c.newPassword()
        done("Password reset", "Log in with your new password.")
    }
    route("POST", "v1/user/changePassword") { c ->
        val user = c.user
        if (user.password == null || user.password != c.str("old_password")) throw Refusal(400, "Password", "The current password is wrong.")
        user.password = c.newPassword()
        done("Password changed", "Your password was changed.")
    }
    route("POST", "v1/user/checkPassword") { c ->
        if (c.user.password == null || c.user.password != c.str("password")) throw Refusal(400, "Password", "The password is wrong.")
        mapOf("msg" to "OK")
    }
    route("POST", "v1/user/changePhone") { c ->
        val user = c.user
        val target = c.confirmed("changeBinding")
        if (c.owner(target) != null) throw Refusal(409, "Already bound", "$target is bound to an account.")
        if ('@' in target) user.email = null else user.phone = null
        user.bind(target)
        done("Binding changed", "Your account now uses $target.")
    }
    // The pending orders are the current ones; an order leaves them only when paid, which nothing here does.
    route("GET", "v1/payment/user/order") { c -> mapOf("current" to c.user.orders, "history" to emptyList<Any>()) }
    route("GET", "v1/user/share") { c -> mapOf("text" to "Invite code ${c.user.inviteCode}", "url" to "${c.origin}/invite/${c.user.inviteCode}") }
    // The open survey as the app parses it (the body is the survey); none once the member answered it.
    route("GET", "v1/common/survey") { c ->
        if (c.user.survey != null) throw Refusal(404, "Survey", "You have answered the survey.")
        plain(c.server.catalogue.root["survey"])
    }
    route("POST", "v1/common/survey") { c ->
        if (c.str("id")?.toIntOrNull() != c.server.catalogue.root["survey"].asJsonObject["id"].asInt) throw Refusal(404, "Survey", "No such survey.")
        c.user.survey = c.body
        mapOf("msg" to "Thank you", "at" to stamp(System.currentTimeMillis()))
    }
}
