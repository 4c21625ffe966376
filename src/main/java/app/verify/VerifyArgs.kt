/*
 * Serializable arguments whose three fields each default to an empty string.
 */
package app.verify

import java.io.Serializable

data class VerifyArgs(
    val action: String = "",
    val countryCode: String = "",
    val mobile: String = ""
) : Serializable
