/*
 * Empty class whose only trait is implementing java.io.Serializable.
 */
package app.info.login

import java.io.Serializable

internal class SerializableMarker : Serializable
