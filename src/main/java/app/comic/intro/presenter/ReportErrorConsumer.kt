package app.comic.intro.presenter

import com.common.base.util.rx.ext.errorHandle
import io.reactivex.functions.Consumer

/**
 * Report request failures go to the outer object's shared error handling.
 */
internal class ReportErrorConsumer(private val holder: ReportRequestHolder) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        holder.outer.errorHandle(it)
    }
}
