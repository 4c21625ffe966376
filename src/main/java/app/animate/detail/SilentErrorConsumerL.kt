/*
 * Stateless singleton that discards whatever it receives, so errors routed here show nothing.
 */
package app.animate.detail

import io.reactivex.functions.Consumer

object SilentErrorConsumerL : Consumer<Any> {

    override fun accept(t: Any) {
        // 忽略錯誤
    }

}
