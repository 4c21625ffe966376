/*
 * Forwards any emitted event, whatever its value, to the owner's host onClickBack.
 */
package app.tag.channel

import io.reactivex.functions.Consumer

class BackClickConsumer(private val owner: BackClickOwner) :
    Consumer<Any> {

    override fun accept(it: Any) {
        owner.host.onClickBack()
    }
}
