/*
 * Default filter: enabled, with empty include and exclude lists, so every tracker passes.
 */
package app.analytics

interface TrackFilter {
  val includedClasses
    get() = emptyList<Class<*>>()

  val excludedClasses
    get() = emptyList<Class<*>>()

  val allowAll
    get(): Boolean = includedClasses.isEmpty() && excludedClasses.isEmpty()

  val isEnabled
    get(): Boolean = true
}
