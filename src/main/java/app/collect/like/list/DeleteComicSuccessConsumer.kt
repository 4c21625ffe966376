/*
 * Casts the event to Boolean and calls refresh on the ComicDeleteHolder's outer object only for
 * true; false does nothing.
 */
package app.collect.like.list

import io.reactivex.functions.Consumer

class DeleteComicSuccessConsumer(holder: ComicDeleteHolder) : Consumer<Any> {
    private val mOwner = holder
    override fun accept(t: Any) {
        val self = mOwner

        val value = t as Boolean
        if (value) {
            self.outer.refresh()
        }
    }
}
