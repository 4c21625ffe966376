package wb

import android.text.Html
import android.util.Patterns
import app.network.PasswordValidator

/** The text rules of messages and accounts: display text, reply markers, numbers, passwords, mail. */
object ContentFormatter {

    /** The "@alias " a reply starts with. */
    val replyFlagPattern = Regex("^@\\S+\\s*")

    /** The "@alias" a reply starts with, or null for a message that answers no one. */
    fun parseReplyTitle(content: String?): String? = content?.let { replyFlagPattern.find(it)?.value?.trim() }

    /** Message text as sent by the server (HTML entities and all) as plain text. */
    fun format(text: String?): String = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

    /** The national number of [mobile] (without its trunk 0) when a country code goes with it. */
    fun formatMobile(countryCode: String, mobile: String): String =
        if (countryCode.isNotEmpty()) mobile.trim().trimStart('0') else mobile.trim()

    fun formatPhone(countryCode: String, mobile: String): String = formatMobile(countryCode, mobile)

    fun formatAccount(countryCode: String, mobile: String): String = formatMobile(countryCode, mobile)

    fun isPassword(pwd: String): Boolean = PasswordValidator.isValid(pwd)
    fun isValidPwd(pwd: String): Boolean = isPassword(pwd)
    fun isValidPassword(pwd: String): Boolean = isPassword(pwd)
    fun isPasswordValid(pwd: String): Boolean = isPassword(pwd)
    fun checkPwd(pwd: String): Boolean = isPassword(pwd)

    fun isEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    fun checkEmail(email: String): Boolean = isEmail(email)
}
