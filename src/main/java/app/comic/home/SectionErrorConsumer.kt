/*
 * Passes a stream error to handleError with the section job's owner presenter as receiver; a
 * non-Throwable value throws ClassCastException.
 */
package app.comic.home

import app.util.handleError
import io.reactivex.functions.Consumer

class SectionErrorConsumer<T>(private val job: SectionRefreshJob): Consumer<T> {
    override fun accept(value: T) {
        value as Throwable
        job.owner.apply {
            handleError(value)
        }
    }
}
