/*
 * Shared no-op error handler for the fiction record upload.
 */
package app.collect.history.list

import io.reactivex.functions.Consumer

object UploadErrorConsumer : Consumer<Any> {

    override fun accept(data: Any) {
    }
    
}
