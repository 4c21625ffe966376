/*
 * Marks the CDN as loaded on the domain manager and ignores the emitted value.
 */
package app.domain

import io.reactivex.functions.Consumer

class FlagSetter<T> constructor(val owner: LoadCaptureHolder) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(str: T) {
        owner.owner.domainManager.cdnLoaded = true
    }
}
