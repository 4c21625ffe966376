package app.main

import n0.b.p.c_2

/**
 * Accepts every value, null included, and does nothing with it.
 */
object NoOpConsumer : c_2<String> {
    override fun accept(t: String?) {
    }
}
