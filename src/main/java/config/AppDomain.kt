package config

/**
 * The API domain the host check settled on.
 */
object AppDomain {

    var domain: String = ""
}
