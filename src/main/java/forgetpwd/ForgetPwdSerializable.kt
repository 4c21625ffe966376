/*
 * Declares an empty serializable type with no fields of its own.
 */
package forgetpwd

import java.io.Serializable

class ForgetPwdSerializable : Serializable
