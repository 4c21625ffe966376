/*
 * Error consumer for the report request; it hands each Throwable to errorHandle on the holder's
 * outer object.
 */
package app.comic.intro.presenter

import app.util.errorHandle
import io.reactivex.functions.Consumer

internal class ReportErrorConsumer(private val holder: ReportRequestHolder) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        holder.outer.errorHandle(it)
    }
}
