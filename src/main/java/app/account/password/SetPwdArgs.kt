/*
 * Serializable argument bundle whose four fields all default to empty strings.
 */
package app.account.password

import java.io.Serializable

data class SetPwdArgs(
    val action: String = "",
    val countryCode: String = "",
    val mobile: String = "",
    val code: String = ""
) : Serializable
