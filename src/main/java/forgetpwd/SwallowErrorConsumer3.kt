package forgetpwd

import io.reactivex.functions.Consumer

/**
 * Accepts any item and does nothing, so every error routed here is dropped.
 */
object SwallowErrorConsumer3 : Consumer<Any> {

    override fun accept(t: Any) {}
}
