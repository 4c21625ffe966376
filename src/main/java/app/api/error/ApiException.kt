package app.api.error

/**
 * An API call that the server answered with an HTTP error status: [code] is the status, the
 * message the server's error text (the JSON of its "error" object when the body has one).
 */
class ApiException(val code: Int, message: String?) : RuntimeException(message)
