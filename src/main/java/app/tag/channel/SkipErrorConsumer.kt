/*
 * Drops every Throwable it is given and takes no action.
 */
package app.tag.channel

import io.reactivex.functions.Consumer

object SkipErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
    }
}
