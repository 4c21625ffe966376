/*
 * An RxJava consumer that runs after the tag lists are mapped and broadcasts "UPDATE_TAG_LIST" on
 * RxBus.
 */
package app.search

import app.eventbus.RxBus
import io.reactivex.functions.Consumer

object SearchTagUpdateConsumer : Consumer<Any> {

    override fun accept(t: Any) {
        // Expects the Unit that SearchTagsMapper returns.
        t as Unit
        RxBus.post("UPDATE_TAG_LIST", "")
    }

}
