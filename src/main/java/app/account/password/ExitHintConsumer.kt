/*
 * Ignores the emitted value and asks the screen to show its exit hint dialog.
 */
package app.account.password

import io.reactivex.functions.Consumer

class ExitHintConsumer(private val owner: PwdScreen) : Consumer<Any> {
    override fun accept(t: Any) {
        owner.showExitHintDialog()
    }
}
