/*
 * Stateless consumer that drops whatever it receives; one shared instance serves every
 * subscription.
 */
package app.collect.history

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Any> {
    override fun accept(parent: Any) {
    }
}
