/*
 * On a host-check error, resets the host progress counter to zero and notifies the owner.
 */
package app.domain

import io.reactivex.functions.Consumer

class ErrorHandler2<T> constructor(val owner: HostCheckHolder) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        owner.owner.hostProgress = 0
        owner.owner.onHostCheckError()
    }
}
