/*
 * Ignores the event value and calls showClearAllDialog on the FictionClearAllHolder's outer
 * object.
 */
package app.collect.like.list

import io.reactivex.functions.Consumer

class ClearAllConsumerV2(holder: FictionClearAllHolder) : Consumer<Any> {
    private val mOwner = holder
    override fun accept(t: Any) {
        val self = mOwner

        self.outer.showClearAllDialog()
    }
}
