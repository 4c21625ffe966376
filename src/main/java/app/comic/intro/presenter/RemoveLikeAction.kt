package app.comic.intro.presenter

import io.reactivex.disposables.Disposable

/**
 * The id is a String here, while AddLikeAction and GetIntroAction take an Int.
 */
class RemoveLikeAction(val presenter: ComicDetailViewModel, private val comicId: String) : () -> Disposable {

    override fun invoke(): Disposable {
        return c.j.a.c.b.n.e.j(presenter.comicRepo.removeLike(comicId))
            .subscribe(UnlikeSuccessConsumer(this), UnlikeErrorConsumer(this))
    }
}
