/*
 * Carries one id, -1 when none is given, in Java-serializable form.
 */
package app.collect

import java.io.Serializable

data class CollectArgs(val _id: Int = -1) : Serializable
