package app.network

/**
 * The input rules of the account screens: a password is 6 to 16 letters or digits; a mobile
 * number is 6 to 15 digits, after a country code.
 */
object PasswordValidator {

    private val PASSWORD = Regex("[A-Za-z0-9]{6,16}")
    private val MOBILE = Regex("[0-9]{6,15}")

    fun isValid(password: String): Boolean = PASSWORD.matches(password)

    fun validate(password: String): Boolean = isValid(password)

    fun isValid(countryCode: String, mobile: String): Boolean = countryCode.isNotEmpty() && MOBILE.matches(mobile)

    fun isValidMobile(countryCode: String, mobile: String): Boolean = isValid(countryCode, mobile)

    fun runValidation(countryCode: String, mobile: String): Boolean = isValid(countryCode, mobile)
}
