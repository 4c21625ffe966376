/*
 * Error consumer that discards every throwable it receives. INSTANCE is one shared object.
 */
package app.animate.home

import io.reactivex.functions.Consumer

class IgnoreErrorConsumerU : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        //ignore
    }
    companion object {
        val INSTANCE: IgnoreErrorConsumerU = IgnoreErrorConsumerU()
    }
}
