package app.comic.info.rx

import app.model.Chapter2
import app.util.FormatArgs
import n0.b.p.c_2

// Picture

class PictureLoadConsumer(
    private val presenter: DomainViewModelImpl
) : c_2<Any> {
    override fun accept(t: Any) {
        // Only the first argument is used; an empty args list yields null, failing the cast.
        presenter.baseView.onPicturePaging(
            ((t as FormatArgs).args.firstOrNull() as Chapter2)
        )
    }
}
