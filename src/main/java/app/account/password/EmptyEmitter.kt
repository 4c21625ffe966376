/*
 * Observable source whose subscribe never touches the emitter, so it emits nothing and never
 * terminates.
 */
package app.account.password

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object EmptyEmitter : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) = Unit
}
