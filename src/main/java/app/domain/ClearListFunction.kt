/*
 * Empties the shared list holder's list and forwards its input unchanged.
 */
package app.domain

import io.reactivex.functions.Function

class ClearListFunction<T, R> constructor(val owner: SpeedTestSupplier) : Function<T, R> {
    @Throws(Exception::class)
    override fun apply(pair: T): R {
        owner.owner.listHolder.list.clear()
        return pair as R
    }
}
