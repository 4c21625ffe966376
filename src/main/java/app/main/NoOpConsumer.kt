/*
 * String consumer that ignores every value, including null.
 */
package app.main

import io.reactivex.functions.Consumer

object NoOpConsumer : Consumer<String> {
    override fun accept(t: String?) {
    }
}
