/*
 * Consumer of Long values that does nothing. INSTANCE is one shared object.
 */
package app.animate.home

import io.reactivex.functions.Consumer

class IgnoreLongConsumer : Consumer<Long> {
    override fun accept(t: Long) { }
    companion object {
        val INSTANCE: IgnoreLongConsumer = IgnoreLongConsumer()
    }
}
