/*
 * Serializable main-screen launch arguments; the bottom tab index defaults to 0.
 */
package app.main

import java.io.Serializable

data class MainArgs(
  val bottomTabPosition: Int = 0
) : Serializable
