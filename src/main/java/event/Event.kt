package event

/**
 * A value handed once through LiveData: observers take it with [getContentIfNotHandled],
 * which returns it only the first time; [content], [data] and [peekContent] read it again.
 */
open class Event<out T>(val content: T) {

    private var hasBeenHandled = false

    val data: T
        get() = content

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
