package app.comic.intro.presenter

import io.reactivex.disposables.Disposable

class ShareUpdateAction(val presenter: ComicDetailViewModel) : () -> Disposable {

    override fun invoke(): Disposable {
        // Success shows loading and reloads user info; failure hides loading and may show a
        // dialog.
        return c.j.a.c.b.n.e.j(presenter.memberRepo.shareUpdate())
            .subscribe(ShareUpdateSuccessConsumer(this), ShareUpdateErrorConsumer(this))
    }
}
