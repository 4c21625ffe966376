package app.comic.home

import io.reactivex.functions.Consumer

/**
 * This is a stateless singleton, so one instance can serve every subscription.
 */
object IgnoreLongConsumer : Consumer<Long> {
    override fun accept(value: Long) {
        // Emitted values need no handling.
    }
}
