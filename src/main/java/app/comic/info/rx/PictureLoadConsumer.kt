/*
 * Pages the view to the Chapter2 held as the first FormatArgs argument. Empty args give null,
 * which the non-null cast rejects with an exception.
 */
package app.comic.info.rx

import app.model.Chapter2
import app.util.FormatArgs
import io.reactivex.functions.Consumer

// Picture

class PictureLoadConsumer(
    private val presenter: DomainViewModelImpl
) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.baseView.onPicturePaging(
            ((t as FormatArgs).args.firstOrNull() as Chapter2)
        )
    }
}
