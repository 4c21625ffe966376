/*
 * Serializable value that holds a single content-type string.
 */
package app.terms

import java.io.Serializable

data class TermsArgs(
    val termsContentType: String
) : Serializable
